/*
 * Immutable API response carrying a message for an authentication that did not complete. As its
 * own type, it can be told apart from AuthErrorResponse by class.
 */
package au.com.melmeren.messaging.api.model.auth;

import au.com.melmeren.transport.api.response.ApiResponse;

/**
 * Authentication could not be completed.
 */
public class AuthFailureResponse extends ApiResponse {

    private final String message;

    public AuthFailureResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
