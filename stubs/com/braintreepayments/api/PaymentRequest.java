// Stand-in for Braintree drop-in 2.x's PaymentRequest (payment, not rebuilt): its intent opens the stand-in BraintreePaymentActivity.
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps only the client token and the submit button text, while Braintree's PaymentRequest also
 * takes options such as amount and descriptions.
 */
public class PaymentRequest {
    private String mClientToken;
    private String mSubmitButtonText;

    public PaymentRequest clientToken(String clientToken) {
        mClientToken = clientToken;
        return this;
    }

    public PaymentRequest submitButtonText(String text) {
        mSubmitButtonText = text;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, BraintreePaymentActivity.class)
                .putExtra(BraintreePaymentActivity.EXTRA_CLIENT_TOKEN, mClientToken)
                .putExtra(BraintreePaymentActivity.EXTRA_SUBMIT_BUTTON_TEXT, mSubmitButtonText);
    }
}
