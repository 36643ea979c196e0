/*
 * Describes the user profile contract as setters and getters for identity, contact, external
 * account and points fields, plus accessor pairs for the Aston token and status flags. The
 * display-name and connection helpers are not part of this interface, so code that holds only a
 * UserEntity cannot call them.
 */
package com.dradatix.tidy.domain.models.data;

import java.util.Date;

public interface UserEntity {

    void setCustomerId (String customerId);
    void setEmail (String email);
    void setPhotoUrl (String photoUrl);
    void setAstonId (String astonId);
    void setDateCreated (Date dateCreated);
    void setMobile (String mobile);
    void setGender (String gender);
    void setFacebookId (String facebookId);
    /**
     * Takes an int, so a balance cannot be null here.
     */
    void setPoints (int points);
    void setFirstName (String firstName);
    void setLastName (String lastName);

    String getCustomerId();
    String getAstonId();
    String getPhotoUrl();
    Date getDateCreated();
    String getFacebookId();
    String getFirstName();
    String getLastName();
    String getEmail();
    String getMobile();
    String getGender();
    int getPoints();
    /**
     * The Aston token and the two status flags are declared as getter-setter pairs, unlike the
     * fields above, which list all setters first and then all getters.
     */
    String getAstonAccessToken();
    void setAstonAccessToken(String astonAccessToken);
    boolean isAstonVerified();
    void setAstonVerified(boolean astonVerified);
    boolean isAstonAccountLoaded();
    void setAstonAccountLoaded(boolean astonAccountLoaded);
}
