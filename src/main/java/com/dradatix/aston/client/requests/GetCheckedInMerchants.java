/*
 * Sends an authenticated GET of /merchants?checkin=true and decodes the reply as a list of
 * Merchant.
 */
package com.dradatix.aston.client.requests;

import com.google.gson.reflect.TypeToken;
import com.dradatix.aston.client.models.Merchant;

import java.util.ArrayList;

public class GetCheckedInMerchants extends ApiGetRequest<ArrayList<Merchant>> {

    public GetCheckedInMerchants(String baseUrl, String token, String userAgent, ApiResponseHandler<ArrayList<Merchant>> responseHandler) {
        // A TypeToken keeps the generic element type that a Class literal would lose.
        super(baseUrl + Endpoints.CHECKED_IN_MERCHANTS, token, userAgent, new TypeToken<ArrayList<Merchant>>() {
        }.getType(), responseHandler);
    }

}
