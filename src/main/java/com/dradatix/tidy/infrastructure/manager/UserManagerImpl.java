/*
 * Keeps the signed-in user in the Realm-backed data service, mirrors it in an in-memory cache and
 * syncs it with the REST API. Reads go through getCurrentUser, which fills the cache lazily from
 * the query handler, while updates funnel into storeUser, whose replace callback refreshes the
 * cache and notifies the listener. Login-service changes load the stored user, call the API with
 * its customer id, then parse the returned aston and facebook ids back onto the user and store it.
 * API requests are made inside data-service callbacks, after setupRestErrorHandler(listener) has
 * been called.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.NullDataModel;
import com.dradatix.tidy.domain.models.data.UpdatedUser;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelReceiver;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import org.json.JSONObject;
import org.springframework.http.ResponseEntity;

public class UserManagerImpl extends DataManagerImpl implements UserManager {

    private static final String TAG = UserManagerImpl.class.getName();

    /**
     * JSON keys read from add and remove service responses in updateLoginServices.
     */
    private static final String KEY_ASTON_ID = "astonId";
    private static final String KEY_FACEBOOK_ID = "facebookId";

    /**
     * In-memory copy of the stored user; null means it is not loaded yet or no user is stored, so
     * getCurrentUser queries again on each call while none exists.
     */
    private User cachedUser = null;
    private RealmQueryHandler queryHandler;
    private Preferences tidyPrefs;

    public UserManagerImpl(TidyApiClient tidyRestClient, TidyConfiguration tidyConfig,
                           DataService dataService, Context context,
                           RealmQueryHandler queryHandler, Preferences tidyPrefs) {

        super(tidyRestClient, tidyConfig, dataService, context);

        this.queryHandler = queryHandler;
        this.tidyPrefs = tidyPrefs;
    }


    @Override
    public User getCurrentUser() {
        // The store is queried only while the cache is empty, so a user found once is reused until
        // this class replaces or clears it.
        if (cachedUser == null) {
            cacheUser();
        }

        return cachedUser;
    }

    @Override
    public String getAstonClubAccessToken() {
        User user = getCurrentUser();
        return user == null ? null : user.getAstonAccessToken();
    }

    @Override
    public void deleteCurrentUser() {
        // Clearing the cache keeps getCurrentUser from returning the removed user.
        cachedUser = null;
        getDataService().removeAllDataModels(User.class, null);
    }

    @Override
    public void updateUser(final DataManager.DataManagerListener listener) {
        // Loads the stored user first: with none stored, a full session fetch replaces it;
        // otherwise only the customer data from the API is merged into the existing record.
        getDataService().getDataModel(User.class, new RealmDataModelReceiver() {

            @Override
            public void onOperationComplete(DataModel dataModel) {
                // Called before any API request in this callback, so the listener is set up before
                // getUpdatedUserFromApi or refreshUser talk to the REST client.
                setupRestErrorHandler(listener);

                if (dataModel instanceof NullDataModel) {
                    refreshUser(listener);
                }
                else {
                    User user = (User)dataModel;
                    UpdatedUser updatedUser = getUpdatedUserFromApi();

                    if (updatedUser == null) {
                        listener.onManagerFailure("Null response from API");
                    }
                    else {
                        // softCopyTo merges the fetched values onto the stored user object, which
                        // is then written back through storeUser.
                        updatedUser.softCopyTo(user);
                        storeUser(user, getSafeDataManagerListener(listener));
                    }
                }
            }

            @Override
            public void onOperationFailure(String error) {
                listener.onManagerFailure(error);
            }

        });
    }
    /**
     * Fetches the whole user from the session endpoint and stores it; when no user comes back the
     * listener gets a failure and nothing is stored.
     */
    public void refreshUser(DataManager.DataManagerListener listener) {
        User user = getUserFromApi();
        if(user == null) {
            listener.onManagerFailure("Null response from API");
        }
        else {
            storeUser(user, getSafeDataManagerListener(listener));
        }
    }
    @Override
    public void removeLoginService(final ExternalService service, final DataManager.DataManagerListener listener) {
        getDataService().getDataModel(User.class, new RealmDataModelReceiver() {

            @Override
            public void onOperationComplete(DataModel dataModel) {
                User user = (User)dataModel;
                setupRestErrorHandler(listener);
                // The API takes the customer id and the service's wire value; the response body is
                // then parsed for the astonId and facebookId keys by updateLoginServices.
                ResponseEntity<String> response = tidyRestClient.removeService(user.getCustomerId(), service.getVal());
                if(response != null) {
                    String jsonPayload = response.getBody();
                    updateLoginServices(user, jsonPayload, listener);
                }
            }

            @Override
            public void onOperationFailure(String error) {
                handleManagerFailure(listener, error);
            }
        });
    }

    @Override
    public void addFacebookService(String fbUserId, String fbToken, DataManager.DataManagerListener listener) {
        // Facebook linking sends the external user id and its token; the two Aston Club variants
        // below send either an authorization code or a token, and all three share addLoginService.
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.FACEBOOK.getVal());
        request.setExternalID(fbUserId);
        request.setAuthToken(fbToken);
        addLoginService(request, listener);
    }
    @Override
    public void addAstonClubServiceByCode(String astonCode, DataManager.DataManagerListener listener) {
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.ASTONCLUB.getVal());
        request.setCode(astonCode);
        addLoginService(request, listener);
    }
    @Override
    public void addAstonClubServiceByToken(String astonToken, DataManager.DataManagerListener listener) {
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.ASTONCLUB.getVal());
        request.setAuthToken(astonToken);
        addLoginService(request, listener);
    }

    /**
     * Parses the service ids from an API response body and stores them on the given user. Both
     * keys must be present, or the JSON exception reaches the listener as a failure. A value read
     * as the text "null" becomes an empty string, so astonId "null" and facebookId "42" are stored
     * as "" and "42".
     */
    protected void updateLoginServices(final User user, String jsonPayload, final DataManager.DataManagerListener listener) {
        try {
            JSONObject obj = new JSONObject(jsonPayload);
            String astonId = obj.getString(KEY_ASTON_ID);
            String facebookId = obj.getString(KEY_FACEBOOK_ID);
            astonId = astonId.equals("null") ? "" : astonId;
            facebookId = facebookId.equals("null") ? "" : facebookId;
            updateLoginServices(user, astonId, facebookId, listener);

        } catch (Exception exc) {
            exc.printStackTrace();
            handleManagerFailure(listener, exc.getMessage());
        }
    }
    /**
     * Uses the cached current user, which is null when none is stored; that null then fails inside
     * the setter call and is reported through the listener.
     */
    protected void updateLoginServices(String jsonPayload, final DataManager.DataManagerListener listener) {
        updateLoginServices(getCurrentUser(), jsonPayload, listener);
    }

    /**
     * Writes both ids onto the user and persists it; any exception here, including one from a null
     * user, is printed and passed to the listener.
     */
    protected void updateLoginServices(final User user, String astonId, String facebookId, final DataManager.DataManagerListener listener) {
        try {
            user.setAstonId(astonId);
            user.setFacebookId(facebookId);
            storeUser(user, getSafeDataManagerListener(listener));
        }
        catch(Exception e) {
            e.printStackTrace();
            handleManagerFailure(listener, e.getMessage());
        }
    }
    protected void updateLoginServices(String astonId, String facebookId, final DataManager.DataManagerListener listener) {
        updateLoginServices(getCurrentUser(), astonId, facebookId, listener);
    }

    /**
     * Shared by the add methods: loads the stored user for its customer id, posts the request,
     * then parses the response through updateLoginServices.
     */
    protected void addLoginService(final AddServiceRequest request, final DataManager.DataManagerListener listener) {
        getDataService().getDataModel(User.class, new RealmDataModelReceiver() {

            @Override
            public void onOperationComplete(DataModel dataModel) {
                User user = (User)dataModel;
                setupRestErrorHandler(listener);

                ResponseEntity<String> response = tidyRestClient.addService(request, user.getCustomerId());
                if(response != null) {
                    String jsonPayload = response.getBody();
                    updateLoginServices(user, jsonPayload, listener);
                }
            }
        });
    }

    /**
     * Synchronous query, unlike the receiver-based data service calls; a NullDataModel result
     * leaves the cache unchanged.
     */
    private void cacheUser() {
        DataModel dataModel = queryHandler.queryForDataModel(User.class);

        if (!(dataModel instanceof NullDataModel)) {
            cachedUser = (User)dataModel;
        }
    }

    @Override
    public void storeUser(String jsonPayload, DataManager.DataManagerListener listener) {
        // Uses the shared TidyGson instance, the same one getUserFromApi uses to parse session
        // responses.
        User user = TidyGson.instance().fromJson(jsonPayload, User.class);
        storeUser(user, listener);
    }

    @Override
    public void storeUser(User user, final DataManager.DataManagerListener listener) {
        // replaceDataModel swaps the stored user for this one. The cache is set from the model the
        // receiver returns, not from the argument, and only after the replace succeeds;
        // handleDataUpdate runs before the listener hears of success.
        getDataService().replaceDataModel(user, new RealmDataModelReceiver() {

            @Override
            public void onOperationComplete(DataModel dataModel) {
                cachedUser = (User)dataModel;
                handleDataUpdate(dataModel);
                handleManagerSuccess(listener);
            }

            @Override
            public void onOperationFailure(String error) {
                handleManagerFailure(listener, error);
            }

        });
    }
    /**
     * Returns null when the client gives no response; otherwise the session body is parsed as a
     * full User.
     */
    private User getUserFromApi() {
        User user = null;
        ResponseEntity<String> response = tidyRestClient.getSession();
        if(response != null) {
            String jsonPayload = response.getBody();
            Gson gson = TidyGson.instance();
            user = gson.fromJson(jsonPayload, User.class);
        }
        return user;
    }
    /**
     * Same pattern against the customer endpoint, parsed into the UpdatedUser type that updateUser
     * merges onto the stored user.
     */
    private UpdatedUser getUpdatedUserFromApi() {
        UpdatedUser user = null;
        ResponseEntity<String> response = tidyRestClient.getCustomer();
        if (response != null) {
            String jsonPayload = response.getBody();
            Gson gson = TidyGson.instance();
            user = gson.fromJson(jsonPayload, UpdatedUser.class);
        }

        return user;
    }

    @Override
    public boolean isAstonClubConnected() {
        User user = getCurrentUser();
        // False when no user is stored, so callers need no null check.
        return user != null && user.isAstonClubConnected();
    }

    @Override
    public boolean isAstonClubVerified() {
        User user = getCurrentUser();
        return user != null && user.isAstonVerified();
    }

    @Override
    public void setAstonClubVerified(boolean verified) {
        // Passes a null listener, which the overload below hands to getSafeDataManagerListener.
        setAstonClubVerified(verified, null);
    }

    @Override
    public void setAstonClubVerified(boolean verified, DataManager.DataManagerListener listener) {
        // Does nothing, and never calls the listener, when no user is cached or stored.
        User user = getCurrentUser();
        if (user != null) {
            user.setAstonVerified(verified);
            storeUser(user, getSafeDataManagerListener(listener));
        }
    }

}
