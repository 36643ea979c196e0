/*
 * Sends an authenticated GET of the unfiltered /merchants list and decodes the reply as a list of
 * Merchant.
 */
package com.dradatix.aston.client.requests;

import com.google.gson.reflect.TypeToken;
import com.dradatix.aston.client.models.Merchant;

import java.util.ArrayList;

public class GetMerchants extends ApiGetRequest<ArrayList<Merchant>> {

    public GetMerchants(String baseUrl, String token, String userAgent, ApiResponseHandler<ArrayList<Merchant>> responseHandler) {
        // A TypeToken supplies the ArrayList<Merchant> type for Type-based decoding.
        super(baseUrl + Endpoints.MERCHANTS, token, userAgent, new TypeToken<ArrayList<Merchant>>() {
        }.getType(), responseHandler);
    }

}
