/*
 * Immutable API response reporting, with a single flag, whether the server accepted a check-in/out
 * report.
 */
package au.com.melmeren.messaging.api.model.checkout;

import au.com.melmeren.transport.api.response.ApiResponse;

/**
 * The server's answer to a check-in/out report.
 */
public class CheckoutResponse extends ApiResponse {

    private final boolean success;

    public CheckoutResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
