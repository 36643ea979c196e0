/*
 * One ZoneTask fetches one page. Each successful page adds its zones to a set shared by every task
 * in the chain, then starts the task for the next page, so pages are fetched one after another.
 * The chain stops at the lower of the server's page count and the configured maximum. Only then,
 * and only while the service is started, are the zones installed and announced.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import au.com.melmeren.messaging.api.model.auth.request.RequestBody;
import au.com.melmeren.messaging.api.model.zone.ZoneData;
import au.com.melmeren.messaging.api.model.zone.ZoneRequest;
import au.com.melmeren.messaging.api.model.zone.ZoneResponse;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.transport.api.response.ApiResponse;

import java.util.Set;

/**
 * Downloads the account's zones page by page (at most the configured maximum of pages). When the
 * last page is in, the zones become the rule set, the callback is told to start location updates
 * and the service announces that it has started.
 */
final class ZoneTask extends EngineTask {

    private final ZoneCallback callback;
    private final int page;
    /**
     * Shared between the tasks of one chain and filled only in onResponse, which runs on the main
     * thread.
     */
    private final Set<ZoneModel> zones;

    ZoneTask(Context context, ZoneCallback callback, int page, Set<ZoneModel> zones) {
        super(context);
        this.callback = callback;
        this.page = page;
        this.zones = zones;
    }

    @Override
    ServiceRequest createRequest() {
        PreferencesStore store = PreferencesStore.getInstance(context);
        RequestBody body = new RequestBody();
        body.setApiKey(store.getApiKey());
        body.setPackageName(store.getPackageName());
        body.setEmail(store.getEmail());
        body.setPlatform("Android");
        ZoneRequest request = new ZoneRequest();
        request.setBody(body);
        request.setType(requestType);
        request.setPage(page);
        return new ServiceRequest(request, 2);
    }

    @Override
    void onFailure(String requestId) {
        // A failed page only logs: no further page is requested and the zones gathered so far are
        // not installed.
        Log.e(BlueDotPointService.TAG, "Zone download failed: " + requestId);
    }

    @Override
    void onResponse(String requestId, ApiResponse response) {
        // Anything but a ZoneResponse, such as the CheckoutResponse a refused zone request yields,
        // ends the chain as a failure.
        if (!(response instanceof ZoneResponse)) {
            onFailure(requestId);
            return;
        }
        ZoneResponse zoneResponse = (ZoneResponse) response;
        for (ZoneData zone : zoneResponse.getZones()) {
            zones.add(zone.toZoneModel());
        }
        // Example: with 5 server pages and a maximum of 3, pages 1, 2 and 3 are fetched and page 3
        // finishes the chain; with a maximum of 1, page 1 finishes it.
        if (page < zoneResponse.getPages() && page < PreferencesStore.getInstance(context).getMaximumPageNumber()) {
            new ZoneTask(context, callback, page + 1, zones).start();
        } else if (BlueDotPointService.isStarted) {
            RuleEngine.getInstance(context).setRuleSet(zones);
            // An empty rule set turns location updates off; otherwise they begin at balanced power
            // and ListenerRegistry changes the level on each fix.
            callback.onZoneChange(zones.isEmpty() ? SubscriptionLevel.SUBSCRIBED_TO_NONE : SubscriptionLevel.SUBSCRIBED_TO_BALANCED_POWER);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("bluedot_point_service_started_successful"));
        }
    }
}
