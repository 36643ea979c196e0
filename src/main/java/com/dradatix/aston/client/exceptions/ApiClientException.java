/*
 * Checked exception pairing a message with a status code; base type for the API error classes.
 */
package com.dradatix.aston.client.exceptions;

public class ApiClientException extends Exception {

    private final int mStatusCode;

    public ApiClientException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
