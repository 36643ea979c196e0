/*
 * Declares an asynchronous way to add a payment method that reports a string result.
 */
package com.dradatix.tidy.domain.payment;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public interface PaymentMethodAdder {
    public void addPaymentMethod(AsyncResultCallback<String> listener);
}
