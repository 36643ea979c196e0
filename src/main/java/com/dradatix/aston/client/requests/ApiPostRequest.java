/*
 * Base for POST calls: it sends a TRequest body and decodes the reply into responseClass, with or
 * without a bearer token.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;

public abstract class ApiPostRequest<TRequest, TResponse> extends ApiRequest<TRequest, TResponse> {

    /**
     * Anonymous variant, used by calls made before login such as token, register and find: no
     * Authorization header is sent.
     */
    public ApiPostRequest(String url, String userAgent, TRequest request, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, null, userAgent, Request.Method.POST, request, responseClass, responseHandler);
    }

    public ApiPostRequest(String url, String token, String userAgent, TRequest request, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, token, userAgent, Request.Method.POST, request, responseClass, responseHandler);
    }
}
