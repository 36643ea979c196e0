/*
 * ApiClientException with a fixed message, Not found, and status 404.
 */
package com.dradatix.aston.client.exceptions;

public class ApiNotFoundException extends ApiClientException {
    public ApiNotFoundException() {
        super("Not found", 404);
    }
}
