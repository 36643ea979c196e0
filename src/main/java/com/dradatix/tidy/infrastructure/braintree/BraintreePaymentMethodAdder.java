/*
 * Implements the PaymentMethodAdder contract for Braintree, keeping the Context and
 * ActivityResultEmitter given at construction in package-visible fields.
 */
package com.dradatix.tidy.infrastructure.braintree;

import android.content.Context;

import com.dradatix.tidy.domain.android.ActivityResultEmitter;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.payment.PaymentMethodAdder;

public class BraintreePaymentMethodAdder implements PaymentMethodAdder {

    Context mContext;
    ActivityResultEmitter mActivityResultEmitter;

    public BraintreePaymentMethodAdder(Context context, ActivityResultEmitter activityResultEmitter) {

        mContext = context;
        mActivityResultEmitter = activityResultEmitter;

    }



    @Override
    public void addPaymentMethod(AsyncResultCallback<String> callback) {

    }

}
