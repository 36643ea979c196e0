/*
 * Base for DELETE calls: it sends no body and decodes the reply into responseClass, then passes it
 * or a mapped error to the handler.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;

public abstract class ApiDeleteRequest<TResponse> extends ApiRequest<Object, TResponse> {

    /**
     * Anonymous variant: the token is null, so execute adds no Authorization header.
     */
    public ApiDeleteRequest(String url, String userAgent, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, null, userAgent, Request.Method.DELETE, null, responseClass, responseHandler);
    }

    public ApiDeleteRequest(String url, String token, String userAgent, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, token, userAgent, Request.Method.DELETE, null, responseClass, responseHandler);
    }

}
