/*
 * Event payload naming a check-in and a merchant. The fields are private and map to the JSON keys
 * checkInId and merchantId.
 */
package com.dradatix.aston.client.models;

import com.google.gson.annotations.SerializedName;

public class EventArgs {

    @SerializedName("checkInId")
    private String mCheckInId;
    @SerializedName("merchantId")
    private String mMerchantId;

    /**
     * Gson uses this no-arg constructor when decoding.
     */
    public EventArgs() {}

    public EventArgs(String checkInId, String merchantId) {
        mCheckInId = checkInId;
        mMerchantId = merchantId;
    }

    /**
     * The accessor is spelled Checkin, while the JSON key is checkInId.
     */
    public String getCheckinId() {
        return mCheckInId;
    }

    public void setCheckinId(String checkinId) {
        mCheckInId = checkinId;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
    }

}
