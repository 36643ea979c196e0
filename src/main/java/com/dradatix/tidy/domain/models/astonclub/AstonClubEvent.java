/*
 * Names the check-in and merchant an event concerns; the no-argument constructor leaves both null
 * until the setters or a subclass constructor fill them.
 */
package com.dradatix.tidy.domain.models.astonclub;

public class AstonClubEvent {
    private String mCheckinId;

    private String mMerchantId;

    public AstonClubEvent() {
    }

    public AstonClubEvent(final String checkinId, final String merchantId) {
        mCheckinId = checkinId;
        mMerchantId = merchantId;
    }

    public String getCheckinId() {
        return mCheckinId;
    }

    public void setCheckinId(final String checkinId) {
        mCheckinId = checkinId;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
    }
}
