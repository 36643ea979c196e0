/*
 * Sends an authenticated POST of an OrderRequest to /gateway/authorization and decodes the reply
 * as a NonceResponse.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.NonceResponse;
import com.dradatix.aston.client.models.OrderRequest;

public class TransactionNonceRequest extends ApiPostRequest<OrderRequest, NonceResponse> {

    public TransactionNonceRequest(String baseUrl, String token, String userAgent, OrderRequest order, ApiResponseHandler<NonceResponse> responseHandler) {
        super(baseUrl + Endpoints.TRANSACTION_NONCE, token, userAgent, order, NonceResponse.class, responseHandler);
    }

}
