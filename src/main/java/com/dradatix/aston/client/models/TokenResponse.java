package com.dradatix.aston.client.models;

/**
 * The data transfer object for a customer access token response on a sign-in.
 *
 */
public class TokenResponse {
    /**
     * No SerializedName is used, so these underscored names must match the JSON members exactly.
     */
    public String access_token;
    public String token_type;
    public String scope;
    public String customerId;
}
