package com.dradatix.tidy;

import android.util.Log;

import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;

/**
 * Reports errors and warnings to the Android log, tagged with the user set by setUserInfo. No
 * outside service is contacted.
 */
public class RollbarErrorReporter implements ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private String mUser = "anonymous";

    public RollbarErrorReporter(TidyApplication application) {
    }

    @Override
    public void reportError(Exception ex) {
        Log.e(TAG, mUser, ex);
    }

    @Override
    public void reportError(String message) {
        Log.e(TAG, mUser + ": " + message);
    }

    @Override
    public void reportWarning(String message) {
        Log.w(TAG, mUser + ": " + message);
    }

    @Override
    public void reportWarning(Exception ex) {
        Log.w(TAG, mUser, ex);
    }

    @Override
    public void setUserInfo(String userId, String emailAddress, String name) {
        mUser = "user " + userId + " <" + emailAddress + "> " + name;
    }

    /**
     * Installs a handler that, when autoSend is set, reports an uncaught exception before passing
     * it on to the handler that was in place.
     */
    @Override
    public void handleUncaught(final boolean autoSend) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (autoSend) {
                    Log.e(TAG, mUser + ": uncaught in " + thread.getName(), ex);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
