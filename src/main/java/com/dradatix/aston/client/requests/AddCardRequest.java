/*
 * Sends an authenticated POST of a NewCreditCard to the customer's card list at baseUrl plus
 * MY_CARDS, and hands the reply, decoded as NewCreditCard, to the handler.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.NewCreditCard;

public class AddCardRequest extends ApiPostRequest<NewCreditCard, NewCreditCard> {

    public AddCardRequest(String baseUrl, String token, String userAgent, NewCreditCard card, ApiResponseHandler<NewCreditCard> responseHandler) {
        super(baseUrl + Endpoints.MY_CARDS, token, userAgent, card, NewCreditCard.class, responseHandler);
    }
}
