/*
 * Sends an UpdatedCheckIn body as a PATCH to the merchant check-in endpoint under baseUrl and
 * passes the reply, parsed as a CheckIn, to responseHandler.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.CheckIn;
import com.dradatix.aston.client.models.UpdatedCheckIn;

public class UpdateCheckInRequest extends ApiPatchRequest<UpdatedCheckIn, CheckIn>
{

	public UpdateCheckInRequest(String baseUrl, String token, String userAgent, String merchantId,
			UpdatedCheckIn request, ApiResponseHandler<CheckIn> responseHandler)
	{
		super(baseUrl + Endpoints.MerchantCheckIn(merchantId), token, userAgent, request, CheckIn.class,
				responseHandler);
	}
}
