/*
 * Carries the email address for a password reset request body.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest {

    /**
     * The serialized name maps the prefixed field to the key EmailAddress, so the m prefix never
     * appears in JSON.
     */
    @Expose
    @SerializedName("EmailAddress")
    private String mEmailAddress;

    /**
     * Leaves the email null until a setter or Gson supplies it.
     */
    public PasswordResetRequest() {

    }

    public PasswordResetRequest(final String emailAddress) {

        mEmailAddress = emailAddress;
    }

    public String getEmailAddress() {

        return mEmailAddress;
    }

    public void setEmailAddress(final String emailAddress) {

        mEmailAddress = emailAddress;
    }

}
