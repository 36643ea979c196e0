/*
 * Sends an authenticated GET of the client-token endpoint and decodes the reply as a
 * ClientTokenResponse.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.ClientTokenResponse;

public class GetBraintreeClientTokenRequest extends ApiGetRequest<ClientTokenResponse> {

    public GetBraintreeClientTokenRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<ClientTokenResponse> responseHandler) {
        super(baseUrl + Endpoints.BRAINTREE_CLIENT_TOKEN, token, userAgent, ClientTokenResponse.class, responseHandler);
    }
}
