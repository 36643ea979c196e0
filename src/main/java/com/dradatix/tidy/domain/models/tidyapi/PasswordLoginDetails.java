/*
 * Holds the e-mail address and password for a password login; @SerializedName makes Gson write
 * them under the keys EmailAddress and Password.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordLoginDetails {

    @Expose
    @SerializedName("EmailAddress")
    private String mEmailAddress;

    @Expose
    @SerializedName("Password")
    private String mPassword;

    public void setEmailAddress(final String emailAddress) {

        mEmailAddress = emailAddress;
    }

    public void setPassword(final String password) {

        mPassword = password;
    }
}
