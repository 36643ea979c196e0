/*
 * Sends an authenticated POST of a PhotoUrl to /customer/me and decodes the reply as the updated
 * Customer.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Customer;
import com.dradatix.aston.client.models.PhotoUrl;

public class SetPhotoRequest extends ApiPostRequest<PhotoUrl, Customer> {

    public SetPhotoRequest(String baseUrl, String token, String userAgent, PhotoUrl photoUrl, ApiResponseHandler<Customer> responseHandler) {
        super(baseUrl + Endpoints.ME, token, userAgent, photoUrl, Customer.class, responseHandler);
    }
}
