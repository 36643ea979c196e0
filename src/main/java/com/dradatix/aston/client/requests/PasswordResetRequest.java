/*
 * Sends an unauthenticated POST of a PasswordReset to /recovery/reset; the reply is typed only as
 * Object.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.PasswordReset;

public class PasswordResetRequest extends ApiPostRequest<PasswordReset, Object> {

    public PasswordResetRequest(String baseUrl, String userAgent, PasswordReset request, ApiResponseHandler<Object> responseHandler) {
        super(baseUrl + Endpoints.RESET, userAgent, request, Object.class, responseHandler);
    }

}
