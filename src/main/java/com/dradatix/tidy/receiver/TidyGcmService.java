/*
 * Forwards each message's sender and data bundle to the PushNotificationReceiver held by the
 * application component, which does all the parsing.
 */
package com.dradatix.tidy.receiver;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;

/**
 * Service that receives incoming GCM messages
 */
public class TidyGcmService extends GcmListenerService {
    private static final String TAG = TidyGcmService.class.getName();

    private PushNotificationReceiver getReceiver() {
        // Looked up on every message; the cast assumes the application class is TidyApplication.
        TidyApplication app = (TidyApplication) getApplication();
        return app.getApplicationComponent().getPushNotificationReceiver();
    }

    @Override
    public void onMessageReceived(String source, Bundle bundle) {
        getReceiver().parseMessage(source, bundle);

    }
}
