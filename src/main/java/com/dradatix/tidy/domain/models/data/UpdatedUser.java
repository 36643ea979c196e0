/*
 * Carries a points balance from a response and applies it to an existing User through softCopyTo,
 * leaving that user's other fields untouched.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

public class UpdatedUser extends DataModel {
    private static final String TAG = UpdatedUser.class.getName();

    /**
     * Under Gson's default naming this field maps to the key PointsBalance, capitalised exactly as
     * written.
     */
    @Expose
    private int PointsBalance;

    /**
     * Copies only the balance; a null user throws NullPointerException.
     */
    public void softCopyTo(User user) {
        user.setPoints(getPointsBalance());
    }

    public int getPointsBalance() {

        return PointsBalance;
    }

    public void setPointsBalance(final int pointsBalance) {

        PointsBalance = pointsBalance;
    }

    @Override
    public boolean isNull() {

        return false;
    }
}
