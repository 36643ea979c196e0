/*
 * Push-notification contract: it registers listeners, fetches the device token asynchronously and
 * parses incoming messages; listeners take notifications as JSON strings.
 */
package com.dradatix.tidy.domain.interfaces;

import android.os.Bundle;

public interface PushNotificationReceiver {

    void addListener(PushNotificationListener listener);

    void removeListener(PushNotificationListener listener);

    void getToken(AsyncResultCallback<String> callback);

    void parseMessage(String message, Bundle data);

    public interface PushNotificationListener {

        void onPushNotification(String json);
    }
}
