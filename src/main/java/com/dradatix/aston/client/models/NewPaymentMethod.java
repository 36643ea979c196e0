package com.dradatix.aston.client.models;

/**
 * The data transfer object for adding an existing payment method to a customer on registration.
 *
 */
public class NewPaymentMethod {
    public String nonce;

    public NewPaymentMethod() {}

    /**
     * Wraps one nonce; a list of these goes in CustomerRegistration.cards.
     */
    public NewPaymentMethod(String newNonce) {
        nonce = newNonce;
    }
}
