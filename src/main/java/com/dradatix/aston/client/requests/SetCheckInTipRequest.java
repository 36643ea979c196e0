/*
 * Sends an authenticated PATCH to /merchants/{merchantId}/checkin with a CheckInTip built from
 * tipPercent, and decodes the reply as the updated CheckIn.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;
import com.dradatix.aston.client.models.CheckInTip;

public class SetCheckInTipRequest extends ApiPatchRequest<CheckInTip, CheckIn> {

    public SetCheckInTipRequest(String baseUrl, String token, String userAgent, String merchantId, float tipPercent, ApiResponseHandler<CheckIn> responseHandler) {
        super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, new CheckInTip(tipPercent), CheckIn.class, responseHandler);
    }

}
