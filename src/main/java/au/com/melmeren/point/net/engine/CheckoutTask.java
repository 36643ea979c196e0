/*
 * Sends one checkout event to the server using the credentials saved in PreferencesStore. When the
 * send fails, or the reply is a CheckoutResponse that is not successful, the event is saved in
 * CheckoutStore so ServiceController.resumeCheckouts can resend it. If that save fails, the error
 * is only printed.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;

import au.com.melmeren.application.model.event.checkout.CheckoutRequest;
import au.com.melmeren.messaging.api.model.auth.request.RequestBody;
import au.com.melmeren.messaging.api.model.checkout.CheckoutPayload;
import au.com.melmeren.messaging.api.model.checkout.CheckoutResponse;
import au.com.melmeren.transport.api.response.ApiResponse;

import java.util.HashSet;
import java.util.Set;

final class CheckoutTask extends EngineTask {

    private final CheckoutRequest checkoutEvent;

    public CheckoutTask(Context context, CheckoutRequest checkoutEvent) {
        super(context);
        this.checkoutEvent = checkoutEvent;
    }

    @Override
    ServiceRequest createRequest() {
        CheckoutPayload cpl = new CheckoutPayload();
        RequestBody body = new RequestBody();
        // These values are read from the store that AuthTask fills, not from the manifest.
        body.setApiKey(PreferencesStore.getInstance(context).getApiKey());
        body.setPackageName(PreferencesStore.getInstance(context).getPackageName());
        body.setEmail(PreferencesStore.getInstance(context).getEmail());
        body.setPlatform("Android");
        cpl.setBody(body);
        cpl.setType(requestType);
        // The payload holds a set, but each task carries exactly one event.
        Set<CheckoutRequest> events = new HashSet<>();
        events.add(checkoutEvent);
        cpl.setCheckoutEvents(events);
        return new ServiceRequest(cpl, 3);
    }

    @Override
    void onFailure(String requestId) {

        try {
            CheckoutStore.getInstance(context).saveCheckout(checkoutEvent);
        } catch (StoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    void onResponse(String requestId, ApiResponse response) {

        // A reply of any other type is treated like success, and the event is not kept.
        if (response instanceof CheckoutResponse && !((CheckoutResponse) response).isSuccess()) {

            try {
                CheckoutStore.getInstance(context).saveCheckout(checkoutEvent);
            } catch (StoreException e) {
                e.printStackTrace();
            }
        }

    }

}
