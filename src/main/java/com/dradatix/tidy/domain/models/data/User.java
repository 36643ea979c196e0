/*
 * Holds a signed-in user's profile for Gson serialization and implements UserEntity with direct
 * field accessors. Fields cover identity, contact details, external account links, a points
 * balance and Aston account state. Beyond plain accessors, getFullName builds a display name and
 * isAstonClubConnected derives link status from astonId. UpdatedUser.softCopyTo writes into
 * points, which is how a later balance reaches an existing User.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class User extends DataModel implements UserEntity {

    @Expose
    private String customerId;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String email;

    @Expose
    private String photoUrl;

    @Expose
    private String facebookId;

    @Expose
    private String astonId;

    @Expose
    private Date dateCreated;

    @Expose
    private String mobile;

    @Expose
    private String gender;

    /**
     * Defaults to 0 when the JSON omits it. UpdatedUser.softCopyTo overwrites this value with the
     * balance it carries.
     */
    @Expose
    private int points;

    @Expose
    private boolean astonVerified;

    /**
     * Serialized with the other exposed fields, so any JSON written from this object contains the
     * token.
     */
    @Expose
    private String astonAccessToken;

    /**
     * This flag and astonVerified are set independently of astonId; isAstonClubConnected looks
     * only at astonId.
     */
    @Expose
    private boolean astonAccountLoaded;

    public void setCustomerId(final String customerId) {

        this.customerId = customerId;
    }

    public void setEmail(final String email) {

        this.email = email;
    }

    public void setPhotoUrl(final String photoUrl) {

        this.photoUrl = photoUrl;
    }

    public void setAstonId(final String astonId) {

        this.astonId = astonId;
    }

    public void setDateCreated(final Date dateCreated) {

        this.dateCreated = dateCreated;
    }

    public void setMobile(final String mobile) {

        this.mobile = mobile;
    }

    public void setGender(final String gender) {

        this.gender = gender;
    }

    public void setFacebookId(final String facebookId) {

        this.facebookId = facebookId;
    }

    public void setPoints(final int points) {

        this.points = points;
    }

    public void setFirstName(final String firstName) {

        this.firstName = firstName;
    }

    public void setLastName(final String lastName) {

        this.lastName = lastName;
    }

    public String getCustomerId() {

        return customerId;
    }

    public String getAstonId() {

        return astonId;
    }

    public String getPhotoUrl() {

        return photoUrl;
    }

    public Date getDateCreated() {

        return dateCreated;
    }

    public String getFacebookId() {

        return facebookId;
    }

    public String getFirstName() {

        return firstName;
    }

    public String getLastName() {

        return lastName;
    }

    public String getEmail() {

        return email;
    }

    public String getMobile() {

        return mobile;
    }

    public String getGender() {

        return gender;
    }

    public int getPoints() {

        return points;
    }

    public String getAstonAccessToken() {

        return astonAccessToken;
    }

    public void setAstonAccessToken(final String astonAccessToken) {

        this.astonAccessToken = astonAccessToken;
    }

    public boolean isAstonVerified() {

        return astonVerified;
    }

    public void setAstonVerified(final boolean astonVerified) {

        this.astonVerified = astonVerified;
    }

    public boolean isAstonAccountLoaded() {

        return astonAccountLoaded;
    }

    public void setAstonAccountLoaded(final boolean astonAccountLoaded) {

        this.astonAccountLoaded = astonAccountLoaded;
    }

    /**
     * Plain concatenation turns a null part into the text null. For example, firstName "Ana" with
     * lastName null yields "Ana null", and two nulls yield "null null".
     */
    public String getFullName() {

        return firstName + " " + lastName;
	}

    /**
     * True only for a non-null, non-empty astonId. For example, null or "" gives false, while " "
     * (length 1) gives true because whitespace is not trimmed.
     */
    public boolean isAstonClubConnected() {

        return getAstonId() != null && getAstonId().length() != 0;
    }


    /**
     * False, which marks this object as real user data rather than a NullDataModel.
     */
    @Override
    public boolean isNull() {

        return false;
    }

}
