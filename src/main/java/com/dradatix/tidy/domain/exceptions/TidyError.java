package com.dradatix.tidy.domain.exceptions;

import com.google.gson.annotations.Expose;

/**
 * Error body of the API, e.g. {"errorType": "ALREADY_CONNECTED", "errorMessage": "..."}.
 */
public class TidyError {

    @Expose
    protected String errorType;

    @Expose
    protected String errorMessage;

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
