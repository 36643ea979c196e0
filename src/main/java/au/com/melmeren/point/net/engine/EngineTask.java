package au.com.melmeren.point.net.engine;

import android.content.Context;

import au.com.melmeren.transport.api.response.ApiResponse;

/**
 * Base of the requests to the SDK's server. start builds the request on a worker thread; the
 * outcome comes back through onResponse or onFailure. No server transport is configured yet, so
 * every request that is built ends in onFailure.
 */
abstract class EngineTask {

    final Context context;
    String requestType;

    EngineTask(Context context) {
        this.context = context;
    }

    /**
     * @return the request, or null when there is nothing to send
     */
    abstract ServiceRequest createRequest();

    abstract void onFailure(String requestId);

    abstract void onResponse(String requestId, ApiResponse response);

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceRequest request = createRequest();
                if (request != null) {
                    onFailure(request.getId());
                }
            }
        }).start();
    }
}
