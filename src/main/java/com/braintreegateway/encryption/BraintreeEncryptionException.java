/*
 * Checked exception holding only a message; Security catches it around card-field encryption.
 */
package com.braintreegateway.encryption;

public class BraintreeEncryptionException extends Exception {

    public BraintreeEncryptionException(String message){
        super(message);
    }
}
