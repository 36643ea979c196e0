package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import au.com.melmeren.transport.api.response.ApiResponse;

import java.io.IOException;

/**
 * Base of the requests to the SDK's server. start builds and sends the request on a worker thread;
 * the outcome comes back on the main thread through onResponse, or onFailure when the server could
 * not be reached. The server URL is the BDUrl setting, by default DEFAULT_URL.
 */
abstract class EngineTask {

    static final String DEFAULT_URL = "http://localhost:18082";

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
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ServiceRequest request = createRequest();
                if (request == null) {
                    return;
                }
                String url = PreferencesStore.getInstance(context).getUrl();
                ApiResponse response = null;
                try {
                    response = request.send(url != null ? url : DEFAULT_URL);
                } catch (IOException | RuntimeException e) {
                    Log.e(BlueDotPointService.TAG, "request " + request.getId() + " failed: " + e);
                }
                final ApiResponse result = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onFailure(request.getId());
                        } else {
                            onResponse(request.getId(), result);
                        }
                    }
                });
            }
        }).start();
    }
}
