/*
 * Checked exception from AstonClub calls that carries an HTTP-style status code; NOT_FOUND holds
 * 404 for comparisons.
 */
package com.dradatix.tidy.domain.exceptions;

public class AstonClubException extends Exception {

    public static final int NOT_FOUND = 404;

    private final int mStatusCode;

    public AstonClubException(String error, int statusCode) {
        super(error);
        mStatusCode = statusCode;
    }

    public int getStatusCode() { return mStatusCode; }
}
