/*
 * Sends an authenticated DELETE on /merchants/{merchantId}/checkin; the reply is decoded as a
 * CheckIn.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;

public class CheckOutRequest extends ApiDeleteRequest<CheckIn> {

    public CheckOutRequest(String baseUrl, String token, String userAgent, String merchantId, ApiResponseHandler<CheckIn> responseHandler) {
        super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, CheckIn.class, responseHandler);
    }

}
