package com.dradatix.aston.client.models;

/**
 * The data transfer object for a Braintree payment client nonce response.
 *
 */
public class NonceResponse {
    /**
     * Single-field wrapper; Gson fills it from the nonce member by name.
     */
    public String nonce;
}
