package com.dradatix.tidy.domain.exceptions;

/**
 * A checked exception carrying only a message, with no status code.
 */
public class ValidationException extends Exception {

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }
}
