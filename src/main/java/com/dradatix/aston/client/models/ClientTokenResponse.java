package com.dradatix.aston.client.models;

/**
 * The data transfer object for a Braintree payment client token response.
 *
 */
public class ClientTokenResponse {
    /**
     * Single-field wrapper; Gson fills it from the clientToken member by name.
     */
    public String clientToken;
}
