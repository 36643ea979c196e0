/*
 * Sends an authenticated GET of /merchants/{merchantId} and decodes the reply as a single
 * Merchant.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Merchant;

public class GetMerchantRequest extends ApiGetRequest<Merchant> {

    public GetMerchantRequest(String baseUrl, String token, String userAgent, String merchantId, ApiResponseHandler<Merchant> responseHandler) {
        super(baseUrl + Endpoints.Merchant(merchantId), token, userAgent, Merchant.class, responseHandler);
    }

}
