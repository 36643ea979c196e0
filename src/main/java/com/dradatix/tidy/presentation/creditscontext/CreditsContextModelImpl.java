/*
 * Supplies user and credit data by combining the local UserContext with the club client. User
 * lookups go straight to UserContext. Merchant credit is read from the customer record that getMe
 * fetches. When no club account is connected, the credit request answers 0 at once without calling
 * the client, and the presenter treats that the same as having no credit.
 */
package com.dradatix.tidy.presentation.creditscontext;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.UserContext;

public class CreditsContextModelImpl implements CreditsContextModel {
    private UserContext mUserContext;
    private AstonClubClient mAstonClubClient;

    public CreditsContextModelImpl(final UserContext userContext, AstonClubClient astonClubClient) {
        mUserContext = userContext;
        mAstonClubClient = astonClubClient;
    }

    @Override
    public void getCurrentUser(final AsyncResultCallback<UserEntity> listener) {
        mUserContext.getCurrent(listener);
    }

    @Override
    public void refreshCurrentUser(final AsyncResultCallback<UserEntity> listener) {
        // Refreshing goes through refreshPoints rather than getCurrent, so a caller that wants
        // updated points must use this method.
        mUserContext.refreshPoints(listener);
    }

    @Override
    public void getCreditsForMerchant(final String astonMerchantId, final AsyncResultCallback<Double> listener) {
        // Without a connected club account there is no credit to look up
        if (!mUserContext.isAstonClubConnected()) {
            listener.onSuccess(0d);
        } else {
            mAstonClubClient.getMe(new AstonClubClient.ResponseHandler<Customer>() {
                @Override
                public void onResult(Customer result) {
                    // The value is forwarded without a null check, and the presenter maps a null
                    // to 0.
                    Double merchantCredit = result.getMerchantCredit(astonMerchantId);
                    listener.onSuccess(merchantCredit);
                }

                @Override
                public void onError(AstonClubException ex) {
                    // A client error is passed on unchanged as the failure.
                    listener.onFail(ex);
                }
            });
        }
    }
}
