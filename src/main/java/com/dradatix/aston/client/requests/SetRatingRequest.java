/*
 * Sends an authenticated POST of a Rating built from the int rating to
 * /merchants/{merchantId}/rating; the reply is typed as Object.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Rating;

public class SetRatingRequest extends ApiPostRequest<Rating, Object> {

    public SetRatingRequest(String baseUrl, String token, String userAgent, String merchantId, int rating, ApiResponseHandler<Object> responseHandler) {
        super(baseUrl + Endpoints.MerchantRating(merchantId), token, userAgent, new Rating(rating), Object.class, responseHandler);
    }

}
