/*
 * Sends an authenticated PATCH to /merchants/{merchantId}/checkin with a CheckInCard built from
 * cardId, and decodes the reply as the updated CheckIn.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;
import com.dradatix.aston.client.models.CheckInCard;

public class SetCheckInCardRequest extends ApiPatchRequest<CheckInCard, CheckIn> {

    public SetCheckInCardRequest(String baseUrl, String token, String userAgent, String merchantId, String cardId, ApiResponseHandler<CheckIn> responseHandler) {
        super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, new CheckInCard(cardId), CheckIn.class, responseHandler);
    }
}
