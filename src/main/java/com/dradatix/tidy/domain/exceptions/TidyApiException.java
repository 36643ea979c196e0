/*
 * Checked exception for Tidy API failures, carrying an optional status code and error type.
 */
package com.dradatix.tidy.domain.exceptions;

public class TidyApiException extends Exception {

    private int mStatusCode;

    private String mErrorType;

    /**
     * The status code stays 0 and the error type stays null.
     */
    public TidyApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Only the status code is set; the error type stays null.
     */
    public TidyApiException(String detailMessage, int statusCode) {
        super(detailMessage);
        mStatusCode = statusCode;
    }

    /**
     * Takes both the message and the error type from the error object, which must be non-null.
     */
    public TidyApiException(TidyError error, int statusCode) {
        super(error.getErrorMessage());
        mErrorType = error.getErrorType();
        mStatusCode = statusCode;
    }

    public String getErrorType() {
        return mErrorType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
