/*
 * Contract the web bridge forwards to: plain getters for customer details and merchant lookup,
 * plus payment, which reports through Callback with a nonce or an error.
 */
package com.dradatix.aston.client.jsinterface;

/**
 * Interface defining the methods that Tidy payment service requires.
 */
public interface PaymentInterface {

    String getFirstName();
    String getLastName();
    String getEmail();
    String getPhone();
    /**
     * Receives the store id from the order and returns the merchant id to send to the API.
     */
    String getAstonMerchantId(String storeId);
    void complete();
    String getOS();

    void payment(Order order, Callback callback);

    void close();

    interface Callback {
        void onSuccess(String nonce);

        void onFail(Exception error);
    }
}
