package com.dradatix.tidy.domain.models.astonclub;

/**
 * Club customer id and the access token issued for it.
 */
public class Authentication {
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
