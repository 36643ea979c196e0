/*
 * Sends an unauthenticated POST of a CustomerQuery to /customer/find, so no token is needed, and
 * decodes the reply as a CustomerQueryResult.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CustomerQuery;
import com.dradatix.aston.client.models.CustomerQueryResult;

public class FindCustomerRequest extends ApiPostRequest<CustomerQuery, CustomerQueryResult> {

    public FindCustomerRequest(String baseUrl, String userAgent, CustomerQuery request, ApiResponseHandler<CustomerQueryResult> responseHandler) {
        super(baseUrl + Endpoints.FIND, userAgent, request, CustomerQueryResult.class, responseHandler);
    }

}
