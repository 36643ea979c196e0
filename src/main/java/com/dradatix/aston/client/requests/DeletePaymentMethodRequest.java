/*
 * Sends an authenticated DELETE on /customer/me/card/{cardId}; the response type is Void.
 */
package com.dradatix.aston.client.requests;

public class DeletePaymentMethodRequest extends ApiDeleteRequest<Void> {

    public DeletePaymentMethodRequest(String baseUrl, String token, String userAgent, String cardId, ApiResponseHandler<Void> responseHandler) {
        super(baseUrl + Endpoints.CustomerCreditCard(cardId), token, userAgent, Void.class, responseHandler);
    }
}
