/*
 * Logs the user in through the API and keeps the result. sendAstonAuth and sendFacebookAuth fill
 * in their request type and hand it to sendAuth, which calls login off the main thread. On the
 * main thread the response body is parsed as Auth, the stored Auth is replaced and the same body
 * is stored as the user. Only then are the session id and key saved to preferences and the
 * listener told of success. deleteCurrentAuth undoes the stored parts: Auth records and both
 * session preferences.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.tidyapi.AstonAuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.FacebookAuthRequest;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelReceiver;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import org.springframework.http.ResponseEntity;

public class AuthManagerImpl extends DataManagerImpl implements AuthManager {


    private static final String TAG = AuthManagerImpl.class.getName();

    Preferences tidyPrefs;
    UserManager userManager;


    public AuthManagerImpl(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService,
                           Context context, Preferences tidyPrefs, UserManager userManager) {

        super(apiClient, configuration, dataService, context);

        this.tidyPrefs = tidyPrefs;
        this.userManager = userManager;


    }


    void sendAuth(final AuthRequest request, final DataManagerListener listener) {


        // This is installed before the task runs so request errors reach this listener; each call
        // sets a new handler for the latest listener.
        setupRestErrorHandler(listener);

        AsyncTask<Object, Object, ResponseEntity<String>> task = new AsyncTask<Object, Object, ResponseEntity<String>>() {

            @Override
            protected ResponseEntity<String> doInBackground(Object... params) {

                ResponseEntity<String> result = tidyRestClient.login(request);
                return result;
            }

            @Override
            protected void onPostExecute(final ResponseEntity<String> response) {
                super.onPostExecute(response);

                // A null response ends the flow here without any callback from this method.
                if (response == null)
                    return;

                final String body = response.getBody();
                Auth auth = TidyGson.instance().fromJson(body, Auth.class);
                // Copied into a final variable so the nested anonymous callbacks can read it.
                final Auth finalAuth = auth;
                getDataService().replaceDataModel(auth, new RealmDataModelReceiver() {
                    @Override
                    public void onOperationComplete(DataModel auth) {

                        // The raw body, not the parsed Auth, is given to the user manager, so the
                        // user and the Auth record come from the same response.
                        userManager.storeUser(body, new DataManagerListener() {
                            @Override
                            public void onManagerSuccess() {
                                // Preferences are written only after both the Auth record and the
                                // user are stored, so a failure in either step leaves the previous
                                // session values in place.
                                tidyPrefs.setSessionId(finalAuth.getSessionId());
                                tidyPrefs.setSessionKey(finalAuth.getSessionKey());
                                if (listener != null) {
                                    listener.onManagerSuccess();
                                }
                            }

                            @Override
                            public void onManagerFailure(String err) {
                                if (listener != null) {
                                    listener.onManagerFailure(err);
                                }
                            }
                        });

                    }

                    @Override
                    public void onOperationFailure(String error) {
                        if (listener != null) {
                            listener.onManagerFailure(error);
                        }
                    }
                });


            }
        };

        task.execute();

    }


    @Override
    public void deleteCurrentAuth() {

        // No receiver is passed, so nothing here learns when or whether the removal finishes.
        getDataService().removeAllDataModels(Auth.class, null);
        tidyPrefs.clearSessionId();
        tidyPrefs.clearSessionKey();


    }


    @Override
    public void sendAstonAuth(String code, DataManagerListener listener) {

        AstonAuthRequest request = new AstonAuthRequest();
        request.setCode(code);
        sendAuth(request, listener);

    }


    @Override
    public void sendFacebookAuth(String userId, String fbToken, DataManagerListener listener) {

        FacebookAuthRequest request = new FacebookAuthRequest();
        request.setFacebookToken(fbToken);
        request.setFacebookID(userId);
        sendAuth(request, listener);

    }

}
