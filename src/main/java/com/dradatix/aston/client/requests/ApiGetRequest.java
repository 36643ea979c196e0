/*
 * Base for GET calls, which never send a body. The reply is decoded either through a plain Class
 * or through a reflective Type when the result is a generic collection.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;

import java.lang.reflect.Type;

public abstract class ApiGetRequest<TResponse> extends ApiRequest<Object, TResponse> {

    /**
     * Anonymous variant: the token is null, so the request carries no Authorization header.
     */
    public ApiGetRequest(String url, String userAgent, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, null, userAgent, Request.Method.GET, null, responseClass, responseHandler);
    }

    public ApiGetRequest(String url, String token, String userAgent, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        super(url, token, userAgent, Request.Method.GET, null, responseClass, responseHandler);
    }

    /**
     * Type variant: it is needed for generic results such as ArrayList<Merchant>, because a Class
     * literal would lose the element type.
     */
    public ApiGetRequest(String url, String token, String userAgent, Type responseType, ApiResponseHandler<TResponse> responseHandler) {
        super(url, token, userAgent, Request.Method.GET, null, responseType, responseHandler);
    }

}
