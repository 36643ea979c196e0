/*
 * Fetches the notification list from the API on the calling thread, parses the JSON body with Gson
 * and passes the list straight to the listener; nothing is stored or cached.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.Notification;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import org.springframework.http.ResponseEntity;

public class NotificationManager extends DataManagerImpl {
    private static final String TAG = NotificationManager.class.getName();
    public NotificationManager(TidyApiClient tidyApiClient, TidyConfiguration tidyConfiguration, DataService dataService, Context context) {
        super(tidyApiClient, tidyConfiguration, dataService, context);
    }

    public interface NotificationManagerListener extends DataManager.DataManagerListener {
        void onManagerNotificationsGet(List<Notification> notifications);
    }

    /**
     * Empty default, so callers override only the callbacks they need.
     */
    public static class NotificationManagerAdapter extends DataManagerAdapter implements NotificationManagerListener {
        @Override
        public void onManagerNotificationsGet(List<Notification> notifications) {

        }
    }

    /**
     * The REST error handler is set up before the request. No callback fires when the client
     * returns no response entity.
     */
    public void retrieveNotifications(final NotificationManagerListener listener) {
        setupRestErrorHandler(listener);
        ResponseEntity<String> responseEntity = tidyRestClient.getAllNotifications();
        if (responseEntity != null) {
            String response = responseEntity.getBody();
            Gson gson =  TidyGson.instance();
            Type listType = new TypeToken<Collection<Notification>>(){}.getType();
            List<Notification> notifications = gson.fromJson(response, listType);
            if (listener != null) {
                listener.onManagerNotificationsGet(notifications);
            }
        }
    }
}
