/*
 * Model contract for the add-card flow: get a Braintree nonce through a separate activity,
 * recognise that activity's result, then save the payment method.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.content.Intent;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonAddCardModel extends BaseModel<AstonAddCardPresenter, AstonAddCardModel> {
    /**
     * Request code the payment activity is started with; isVzeroResult matches incoming results
     * against it.
     */
    int VZERO_REQUEST_CODE = 3878;

    boolean isVzeroResult(int requestCode);
    void requestBraintreeNonce(boolean hasCard, AsyncCallback listener);
    void handleVzeroResult(int resultCode, Intent data, AsyncCallback listener);
    void savePaymentMethod(String nonce, AsyncCallback listener);
    String getNonceFromResult(int resultCode, Intent data);
}
