/*
 * Request body with a single public nonce field, sent by AddPaymentMethodRequest.
 */
package com.dradatix.aston.client.requests;

public class PaymentMethodNonce {

    public String nonce;

    public PaymentMethodNonce() {
    }

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }
}
