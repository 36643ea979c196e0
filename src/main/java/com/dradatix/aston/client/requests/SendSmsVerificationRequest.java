/*
 * Sends an authenticated POST to /phone/verification/send; it has no payload of its own, so an
 * empty Object is the body.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.SmsVerificationSent;

public class SendSmsVerificationRequest extends ApiPostRequest<Object, SmsVerificationSent> {

    public SendSmsVerificationRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<SmsVerificationSent> responseHandler) {
        super(baseUrl + Endpoints.SEND_SMS_VERIFICATION, token, userAgent, new Object(), SmsVerificationSent.class, responseHandler);
    }

}
