/*
 * Holds the sign-up form as plain fields set one by one before an account request is made. Every
 * value is a string except the date of birth, which stays a Date and is formatted only when read,
 * so requests get one fixed day format whatever the device locale.
 */
package com.dradatix.tidy.domain.models.astonclub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the club needs to open an account, including the nonce of the first card.
 */
public class RegistrationDetails {
    /**
     * Null until setDob is called; getDobAsString then returns null.
     */
    private Date dob;
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String mobile;
    private String gender;
    private String photo;
    private String nonce;

    public void setDob(Date dob) {
        this.dob = dob;
    }

    /**
     * The date of birth as yyyy-MM-dd, or null when unset.
     */
    public String getDobAsString() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps ASCII digits; for example, 3 March 1990 gives "1990-03-03". Formatting
        // uses the device's default time zone.
        return dob == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dob);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
