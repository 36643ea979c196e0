package com.dradatix.tidy.infrastructure.realm.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Routes result codes to typed callbacks. Codes other than RESULT_SUCCESS and RESULT_FAILURE are
 * silently ignored.
 */
public class RealmResultReceiver extends ResultReceiver {
    private static final String TAG = RealmResultReceiver.class.getName();
    public static int RESULT_SUCCESS = 1;
    public static int RESULT_FAILURE = 0;

    public static String EXTRA_ERROR = "EXTRA_ERROR";


    /**
     * With a null handler, callbacks run on the thread that calls send(), or on a binder thread
     * when sent across processes.
     */
    public RealmResultReceiver() {
        super(null);
    }

    protected RealmResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == RESULT_SUCCESS) {
            // The no-argument callback always fires before the Bundle one, so a subclass
            // overriding both sees them in that order.
            onOperationComplete();
            onOperationComplete(resultData);
        } else if (resultCode == RESULT_FAILURE) {
            // A failure must carry a non-null bundle. The error is null when EXTRA_ERROR is
            // absent.
            String error = resultData.getString(EXTRA_ERROR);
            onOperationFailure(error);
        }
    }

    // Derived classes may override this if they also take a Bundle parameter
    public void onOperationComplete(Bundle resultData) {
    }

    // Derived classes may override this if they don't want to 'care' about the Bundle param
    public void onOperationComplete() {
    }

    public void onOperationFailure(String error) {
        Log.e(TAG, String.valueOf(error));
    }
}
