/*
 * Sends an unauthenticated POST of an Authorization to /token and decodes the reply as a
 * TokenResponse.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Authorization;
import com.dradatix.aston.client.models.TokenResponse;

public class TokenRequest extends ApiPostRequest<Authorization, TokenResponse> {

    public TokenRequest(String baseUrl, String userAgent, Authorization authorization, ApiResponseHandler<TokenResponse> responseHandler) {
        super(baseUrl + Endpoints.TOKEN, userAgent, authorization, TokenResponse.class, responseHandler);
    }

}
