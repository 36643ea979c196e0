/*
 * Sends an authenticated PUT of a NewCheckIn to /merchants/{merchantId}/checkin and decodes the
 * reply as the resulting CheckIn.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;
import com.dradatix.aston.client.models.NewCheckIn;

public class CheckInRequest extends ApiPutRequest<NewCheckIn, CheckIn> {

    public CheckInRequest(String baseUrl, String token, String userAgent, String merchantId, NewCheckIn request, ApiResponseHandler<CheckIn> responseHandler) {
        super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, request, CheckIn.class, responseHandler);
    }

}
