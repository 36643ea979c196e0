/*
 * Converts Spring REST client exceptions into ErrorResponse objects and hands each one to
 * onErrorResponseThrown, which does nothing here and is meant to be overridden. Server errors and
 * connection failures always map to the backend error response. Client errors try to parse the
 * response body as JSON into an ErrorResponse, and fall back to the backend response when parsing
 * yields null or throws. Any other exception type produces no callback at all.
 */
package com.dradatix.tidy.rest;

import android.util.Log;

import com.dradatix.tidy.infrastructure.models.realm.ErrorResponse;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;

public class TidyRestErrorHandler implements RestErrorHandler{

    private static final String TAG = TidyRestErrorHandler.class.getName();

    @Override
    public void onRestClientExceptionThrown(NestedRuntimeException e) {
        ErrorResponse errorResponse;

        if (e instanceof HttpServerErrorException) {
            HttpServerErrorException serverException = (HttpServerErrorException) e;
            errorResponse = ErrorResponse.getBackendErrorResponse();
            onErrorResponseThrown(errorResponse);
            Log.e(TAG,"Internal Error: "+serverException.getResponseBodyAsString());
        } else if (e instanceof HttpClientErrorException) {
            try {
                HttpClientErrorException clientException = (HttpClientErrorException) e;
                String jsonError = clientException.getResponseBodyAsString();
                errorResponse = TidyGson.instance().fromJson(jsonError, ErrorResponse.class);
                // Gson returns null for an empty body, so a client error with no body still
                // reports the backend error response.
                if (errorResponse == null) {
                    errorResponse = ErrorResponse.getBackendErrorResponse();
                }
            } catch (Exception parseException) {
                parseException.printStackTrace();
                errorResponse = ErrorResponse.getBackendErrorResponse();
            }
            onErrorResponseThrown(errorResponse);
        } else if (e instanceof ResourceAccessException) {
            e.printStackTrace();
            errorResponse = ErrorResponse.getBackendErrorResponse();
            onErrorResponseThrown(errorResponse);
        }

    }

    /**
     * Called at most once per exception passed to onRestClientExceptionThrown, always with a
     * non-null response, so overriding subclasses need no null check.
     */
    public void onErrorResponseThrown(ErrorResponse errorResponse){
        // Override the onErrorResponseThrown method to add custom functionality or just leave blank here.
    }
}
