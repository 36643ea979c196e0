/*
 * Builds one asynchronous JSON HTTP call and queues it on the shared Volley queue; subclasses only
 * fix the method, URL and types. Execute adds the headers and picks class-based or Type-based
 * decoding, depending on which constructor set a value. Volley then invokes one of two listeners:
 * success forwards the decoded body, and failure turns the HTTP status into an ApiClientException
 * subtype. The caller's ApiResponseHandler is the only way results come back.
 */
package com.dradatix.aston.client.requests;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiNotFoundException;
import com.dradatix.aston.client.exceptions.ApiResponseException;
import com.dradatix.aston.client.http.GsonRequest;
import com.dradatix.aston.client.http.VolleyManager;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class ApiRequest<TRequest, TResponse> {

    private RequestQueue requestQueue;
    private String url;
    private String userAgent;
    private TResponse response;
    private int method;
    private TRequest request;
    /**
     * Uses the runtime subclass name, so log lines show which concrete request failed.
     */
    private String TAG = getClass().getName();

    /**
     * Callback pair: it receives either the decoded body or a mapped exception.
     */
    public interface ApiResponseHandler<TResponse> {
        void onResponse(TResponse response);

        void onError(ApiClientException exception);
    }

    ApiResponseHandler<TResponse> responseHandler;
    private String token = null;
    private Class<TResponse> responseClass;
    private Type responseType;

    /**
     * Class-based decoding; responseType stays null, and execute uses that to choose this path.
     */
    public ApiRequest(String url, String token, String userAgent, int method, TRequest request, Class<TResponse> responseClass, ApiResponseHandler<TResponse> responseHandler) {
        init(url, token, userAgent, method, request, responseHandler);
        this.responseClass = responseClass;
        this.responseType = null;
    }

    /**
     * Type-based decoding for generic results; responseClass is set to null.
     */
    public ApiRequest(String url, String token, String userAgent, int method, TRequest request, Type responseType, ApiResponseHandler<TResponse> responseHandler) {
        init(url, token, userAgent, method, request, responseHandler);
        this.responseType = responseType;
        this.responseClass = null;
    }

    private void init(String url, String token, String userAgent, int method, TRequest request, ApiResponseHandler<TResponse> responseHandler) {
        this.url = url;
        this.token = token;
        this.userAgent = userAgent;
        this.method = method;
        this.request = request;
        // The queue is fetched when the request is constructed, not when it is executed.
        this.requestQueue = VolleyManager.getRequestQueue();
        this.responseHandler = responseHandler;
    }

    public void execute() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The bearer header is added only when a token was given; anonymous constructors pass
        // null.
        if (token != null)
            headers.put("Authorization", "Bearer " + token);
        headers.put("User-Agent", userAgent);
        GsonRequest request;
        if (responseType == null) // normal
            request = new GsonRequest<>(method, url, responseClass, this.request, headers, createSuccessListener(), createErrorListener());
        else // generic
            request = new GsonRequest<>(method, url, responseType, this.request, headers, createSuccessListener(), createErrorListener());
        // 15000 ms timeout and 0 retries, so a timed-out call is reported as an error instead of
        // being re-sent.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Returns at once; the result arrives later through the listeners, and calling execute
        // twice queues two requests.
        requestQueue.add(request); // queue the request to execute
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse networkResponse = volleyError.networkResponse;
                ApiClientException exception = null;
                // There is no response body, for example on a timeout or lost connection, so
                // Volley's own message is used with status -1.
                if (networkResponse == null || networkResponse.data == null) { // error message exists on volleyError
                    String message = volleyError.getMessage();
                    if (message == null) message = volleyError.toString();
                    exception = new ApiResponseException(message, -1);
                } else {
                    int status = networkResponse.statusCode;
                    // Tested before the 4xx range so that 404 gets its own exception type, without
                    // the body.
                    if (status == 404) {
                        exception = new ApiNotFoundException();
                    } else if (status >= 400 && status < 500) // bad request
                    {
                        String error = new String(networkResponse.data);
                        exception = new ApiResponseException(error, networkResponse.statusCode);
                    } else if (status == 500) {
                        exception = new ApiClientException("Sorry, an unexpected error occurred. Please contact support.", networkResponse.statusCode);
                        String error = new String(networkResponse.data);
                        Log.e(TAG, error);
                    } else if (status > 500) {
                        String error = new String(networkResponse.data);
                        Log.e(TAG, error);
                        exception = new ApiResponseException(error, networkResponse.statusCode);
                    } else {
                        String message = volleyError.getMessage();
                        if (message == null) message = volleyError.toString();
                        exception = new ApiClientException(message, networkResponse.statusCode);
                    }
                }
                // String.valueOf keeps a null message from breaking the log call.
                Log.e(TAG, String.valueOf(exception.getMessage()));
                responseHandler.onError(exception);
            }
        };
    }

    private Response.Listener<TResponse> createSuccessListener() {
        return new Response.Listener<TResponse>() {
            @Override
            public void onResponse(TResponse response) {
                Log.d(TAG, "Successfully got response for " + url);
                responseHandler.onResponse(response);
            }
        };
    }
}
