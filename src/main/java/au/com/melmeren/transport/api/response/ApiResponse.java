package au.com.melmeren.transport.api.response;

/**
 * Base of the responses of the SDK's server.
 */
public abstract class ApiResponse {
}
