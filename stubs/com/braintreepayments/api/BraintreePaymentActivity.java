// Stand-in for Braintree drop-in 2.x's BraintreePaymentActivity (payment, not rebuilt): answers unpaid (RESULT_CANCELED, no nonce) unless a test gave setNextNonce a nonce for the next request that carries a client token.
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreePaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";
    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    static final String EXTRA_SUBMIT_BUTTON_TEXT = "com.braintreepayments.api.dropin.EXTRA_SUBMIT_BUTTON_TEXT";

    private static String sNextNonce;

    /** For tests only: the next drop-in request with a client token returns this nonce, once. */
    public static synchronized void setNextNonce(String nonce) {
        sNextNonce = nonce;
    }

    private static synchronized String takeNextNonce() {
        String nonce = sNextNonce;
        sNextNonce = null;
        return nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nonce = getIntent().getStringExtra(EXTRA_CLIENT_TOKEN) != null ? takeNextNonce() : null;
        if (nonce != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_METHOD_NONCE, new PaymentMethodNonce(nonce)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
