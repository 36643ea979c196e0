/*
 * Sends an authenticated GET of /customer/me and decodes the reply as the current Customer.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Customer;

public class MeRequest extends ApiGetRequest<Customer> {

    public MeRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<Customer> responseHandler) {
        super(baseUrl + Endpoints.ME, token, userAgent, Customer.class, responseHandler);
    }

}
