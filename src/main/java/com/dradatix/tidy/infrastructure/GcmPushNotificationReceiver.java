/*
 * Links the app to Google Cloud Messaging through two independent paths. getToken asks InstanceID
 * for a registration token on a background thread and hands the token, or the IOException that
 * stopped it, to the caller's callback. parseMessage inspects incoming data bundles and passes
 * those of type notification to the injected NotificationService. Adding or removing listeners has
 * no effect here.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;

import java.io.IOException;

public class GcmPushNotificationReceiver implements PushNotificationReceiver {

    private static final String TAG = GcmPushNotificationReceiver.class.getName();
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private Context mContext;
    private final NotificationService mNotificationService;

    public GcmPushNotificationReceiver(Context context, NotificationService notificationService) {
        mContext = context;
        mNotificationService = notificationService;
    }



    /**
     * Logs the title, then forwards both strings unchanged; either may be null if the bundle
     * lacked that key.
     */
    private void sendNotification(String title, String message) {
        Log.d(TAG, "Received GCM notification: " + title);
        mNotificationService.sendNotification(title, message);
    }

    @Override
    public void getToken(final AsyncResultCallback<String> listener) {

        // doInBackground runs on a worker thread because the InstanceID request blocks on the
        // network; onPostExecute then runs on the main thread, so the callback is always invoked
        // there.
        new AsyncTask<Void, Void, String>() {
            private IOException mError;

            @Override
            protected String doInBackground(Void... params) {
                // On IOException the token stays null and the error is kept for onFail.
                String token = null;

                InstanceID instanceID = InstanceID.getInstance(mContext);

                String senderId = SENDER_ID;

                try {
                    token = instanceID.getToken(senderId, "GCM", null);

                } catch (IOException ex) {
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                    mError = ex;
                }

                return token;
            }

            @Override
            protected void onPostExecute(String token) {
                // The stored error decides the outcome, so onSuccess is reached only when getToken
                // finished without throwing.
                if (mError != null) {
                    listener.onFail(mError);
                } else {
                    listener.onSuccess(token);
                }
            }
        }.execute();
    }


    /// <summary>
    /// Not used
    /// </summary>
    @Override
    public void addListener(PushNotificationListener listener) {

    }

    /// <summary>
    /// Not used
    /// </summary>
    @Override
    public void removeListener(PushNotificationListener listener) {

    }

    /**
     * Bundle.getString returns null for a missing key, so the null check lets messages without a
     * type fall through silently; any type other than notification is also ignored.
     */
    @Override
    public void parseMessage(String from, Bundle data) {
        String type = data.getString("type");


        if (type != null && type.equals("notification")) {
            sendNotification(
                    data.getString("title"),
                    data.getString("message")
            );

        }

    }
}
