package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.exceptions.TidyError;

/**
 * The API error body as read on the RestTemplate path; the same shape as TidyError.
 */
public class ErrorResponse extends TidyError {

    private static final String BACKEND_ERROR = "Sorry, we could not reach the server. Please try again.";

    /**
     * Stands for a failure whose body could not be used (server error, bad body, no connection).
     */
    public static ErrorResponse getBackendErrorResponse() {
        ErrorResponse response = new ErrorResponse();
        response.errorMessage = BACKEND_ERROR;
        return response;
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
