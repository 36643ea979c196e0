/*
 * Wraps a raw nonce string in a PaymentMethodNonce body and POSTs it, authenticated, to the
 * customer's card list; the reply is decoded as CreditCard.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CreditCard;

public class AddPaymentMethodRequest extends ApiPostRequest<PaymentMethodNonce, CreditCard> {

    public AddPaymentMethodRequest(String baseUrl, String token, String userAgent, String nonce, ApiResponseHandler<CreditCard> responseHandler) {
        super(baseUrl + Endpoints.MY_CARDS, token, userAgent, new PaymentMethodNonce(nonce), CreditCard.class, responseHandler);
    }
}
