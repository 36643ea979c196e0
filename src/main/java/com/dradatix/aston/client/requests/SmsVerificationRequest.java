/*
 * Sends an authenticated POST of an SmsVerification to /phone/verification; the reply is typed
 * only as Object.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.SmsVerification;

public class SmsVerificationRequest extends ApiPostRequest<SmsVerification, Object> {

    public SmsVerificationRequest(String baseUrl, String token, String userAgent, SmsVerification request, ApiResponseHandler<Object> responseHandler) {
        super(baseUrl + Endpoints.SMS_VERIFICATION, token, userAgent, request, Object.class, responseHandler);
    }

}
