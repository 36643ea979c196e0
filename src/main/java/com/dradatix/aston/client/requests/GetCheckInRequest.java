/*
 * Sends an authenticated GET of /merchants/{merchantId}/checkin and decodes the reply as that
 * merchant's CheckIn.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;

public class GetCheckInRequest extends ApiGetRequest<CheckIn> {

    public GetCheckInRequest(String baseUrl, String token, String userAgent, String merchantId, ApiResponseHandler<CheckIn> responseHandler) {
        super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, CheckIn.class, responseHandler);
    }

}
