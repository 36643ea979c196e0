/*
 * Collects the sign-up fields through setters alone, with no getters, so their values leave the
 * object through Gson serialization, each under its @SerializedName key. A field whose setter is
 * never called stays null.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gender is "FEMALE", "MALE" or null.
 */
public class SignupDetails {

    @Expose
    @SerializedName("EmailAddress")
    private String mEmailAddress;

    @Expose
    @SerializedName("Password")
    private String mPassword;

    @Expose
    @SerializedName("FirstName")
    private String mFirstName;

    @Expose
    @SerializedName("LastName")
    private String mLastName;

    @Expose
    @SerializedName("Gender")
    private String mGender;

    public void setEmailAddress(final String emailAddress) {

        mEmailAddress = emailAddress;
    }

    public void setPassword(final String password) {

        mPassword = password;
    }

    public void setFirstName(final String firstName) {

        mFirstName = firstName;
    }

    public void setLastName(final String lastName) {

        mLastName = lastName;
    }

    /**
     * Nothing is checked here; any string, including one outside the documented values, is stored
     * as given.
     */
    public void setGender(final String gender) {

        mGender = gender;
    }
}
