package au.com.melmeren.messaging.api.model.auth;

import au.com.melmeren.transport.api.response.ApiResponse;

/**
 * The server accepted the credentials.
 */
public class AuthSuccessResponse extends ApiResponse {
}
