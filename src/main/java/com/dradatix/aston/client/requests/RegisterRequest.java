/*
 * Sends an unauthenticated POST of a CustomerRegistration to /customer and decodes the reply as a
 * CustomerWithToken.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CustomerRegistration;
import com.dradatix.aston.client.models.CustomerWithToken;

public class RegisterRequest extends ApiPostRequest<CustomerRegistration, CustomerWithToken> {

    public RegisterRequest(String baseUrl, String userAgent, CustomerRegistration request, ApiResponseHandler<CustomerWithToken> responseHandler) {
        super(baseUrl + Endpoints.CUSTOMER, userAgent, request, CustomerWithToken.class, responseHandler);
    }

}
