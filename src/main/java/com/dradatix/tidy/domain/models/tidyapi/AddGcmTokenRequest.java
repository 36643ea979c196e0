/*
 * Wraps a single Android push token for a request body sent as JSON.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class AddGcmTokenRequest {

    @Expose
    private String androidPushToken;

    /**
     * Leaves the token null so a caller or Gson can fill it in afterwards.
     */
    public AddGcmTokenRequest() {

    }

    public AddGcmTokenRequest(final String androidPushToken) {

        this.androidPushToken = androidPushToken;
    }

    public String getAndroidPushToken() {
        return androidPushToken;
    }

    public void setAndroidPushToken(final String androidPushToken) {
        this.androidPushToken = androidPushToken;
    }
}
