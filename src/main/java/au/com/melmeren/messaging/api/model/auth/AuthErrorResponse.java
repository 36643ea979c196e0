/*
 * Immutable API response carrying the server's message for rejected credentials; the message is
 * stored as given and may be null.
 */
package au.com.melmeren.messaging.api.model.auth;

import au.com.melmeren.transport.api.response.ApiResponse;

/**
 * The server rejected the credentials.
 */
public class AuthErrorResponse extends ApiResponse {

    private final String message;

    public AuthErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
