/*
 * Sends promotion actions to the API. The two convenience methods build either a check-in request
 * from a Location or an app-share request, and pass it with the promotion id to performAction.
 * performAction installs the listener as the client's error handler, runs the call on a background
 * AsyncTask and reports success on the main thread.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AppShareActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.CheckinActionRequest;
import com.dradatix.tidy.infrastructure.realm.DataService;

import org.springframework.http.ResponseEntity;

public class ActionManager extends DataManagerImpl {
    private static final String TAG = ActionManager.class.getName();

    public ActionManager(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService, Context context) {
        super(apiClient, configuration, dataService, context);
    }

    public void performAction(final String custPromoId, final ActionRequest request, final DataManagerListener listener) {

        // This has to run before the task starts so a failing request is reported to this
        // listener. Each call installs a new handler built around the latest listener.
        setupRestErrorHandler(listener);

        new AsyncTask<Void, Void, ResponseEntity<String>>() {

            @Override
            protected void onPostExecute(ResponseEntity<String> response) {
                // Success is reported only for a non-null response; a null one produces no
                // callback from here.
                if(response != null && listener != null){
                    listener.onManagerSuccess();
                }
            }

            @Override
            protected ResponseEntity<String> doInBackground(Void... params) {

                ResponseEntity<String> response = tidyRestClient.performAction(custPromoId, request);
                return response;

            }
        }.execute();

    }

    public void performCheckinAction(String custPromoId, Location location, DataManagerListener listener) {
        CheckinActionRequest request = new CheckinActionRequest(location);
        performAction(custPromoId, request, listener);

    }


    public void performAppShareAction(String custPromoId, DataManagerListener listener) {
        AppShareActionRequest request = new AppShareActionRequest();
        performAction(custPromoId, request, listener);

    }

}
