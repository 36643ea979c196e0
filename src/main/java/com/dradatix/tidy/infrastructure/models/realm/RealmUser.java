/*
 * Holds one user's record as a Realm-persisted object that implements UserEntity directly, with no
 * wrapper between it and domain code. It keeps identifiers, profile details, a points count, an
 * access token and two status flags. Each sits behind a plain getter and setter with no validation
 * or conversion, and each accessor touches only its own field. Once the object is stored in a
 * Realm, changes made through the setters need a write transaction.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.models.data.UserEntity;

import io.realm.RealmObject;

import java.util.Date;

public class RealmUser extends RealmObject implements UserEntity {
    /**
     * Several separate ids sit side by side, and nothing here links them or checks that any is
     * set, so each may be null on its own.
     */
    private String customerId;
    private String astonId;
    private String photoUrl;
    private Date dateCreated;
    private String facebookId;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String gender;
    /**
     * A plain int with no bounds check: a new user starts at 0, and setPoints replaces the value
     * rather than adding to it.
     */
    private int points;
    private String astonAccessToken;
    /**
     * Both flags start false on a new object and change only through their setters, and nothing
     * here ties one to the other or to the token.
     */
    private boolean astonVerified;
    private boolean astonAccountLoaded;

    @Override
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void setAstonId(String astonId) {
        this.astonId = astonId;
    }

    @Override
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    @Override
    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setAstonAccessToken(String astonAccessToken) {
        this.astonAccessToken = astonAccessToken;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getAstonId() {
        return astonId;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public Date getDateCreated() {
        return dateCreated;
    }

    @Override
    public String getFacebookId() {
        return facebookId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public int getPoints() {
        return points;
    }

    @Override
    public String getAstonAccessToken() {
        return astonAccessToken;
    }

    @Override
    public boolean isAstonVerified() {
        return astonVerified;
    }

    @Override
    public void setAstonVerified(boolean astonVerified) {
        this.astonVerified = astonVerified;
    }

    @Override
    public boolean isAstonAccountLoaded() {
        return astonAccountLoaded;
    }

    @Override
    public void setAstonAccountLoaded(boolean astonAccountLoaded) {
        this.astonAccountLoaded = astonAccountLoaded;
    }
}
