/*
 * Base for PUT calls: it sends a full TRequest body and decodes the reply into responseClass, with
 * or without a bearer token.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;

public abstract class ApiPutRequest<TRequest, TResponse> extends ApiRequest<TRequest, TResponse> {

    /**
     * Anonymous variant: a null token means execute adds no Authorization header.
     */
    public ApiPutRequest(String url, String userAgent, TRequest request, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, null, userAgent, Request.Method.PUT, request, responseClass, responseHandler);
    }

    public ApiPutRequest(String url, String token, String userAgent, TRequest request, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, token, userAgent, Request.Method.PUT, request, responseClass, responseHandler);
    }

}
