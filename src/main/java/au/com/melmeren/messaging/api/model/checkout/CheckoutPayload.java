/*
 * Write-only request pairing a type and a credentials body with a set of check-in and check-out
 * records. Because the set's element type is CheckoutRequest, it can hold both CheckoutInfo and
 * CheckoutRequestEntry objects.
 */
package au.com.melmeren.messaging.api.model.checkout;

import au.com.melmeren.application.model.event.checkout.CheckoutRequest;
import au.com.melmeren.messaging.api.model.auth.request.RequestBody;

import java.util.Set;

/**
 * The request that reports check-ins and check-outs.
 */
public class CheckoutPayload {

    private String type;
    private RequestBody body;
    private Set<CheckoutRequest> checkoutEvents;

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    /**
     * The set is stored by reference, so later changes the caller makes to it show in this
     * payload.
     */
    public void setCheckoutEvents(Set<CheckoutRequest> checkoutEvents) {
        this.checkoutEvents = checkoutEvents;
    }
}
