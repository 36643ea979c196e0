/*
 * Manages the current merchant and its location, each held in a static field shared across
 * instances and loaded lazily through the query handler. init first makes sure a merchant exists,
 * fetching it in the background from the API when none is stored, then checks that a location can
 * be obtained. When no location is stored, one is built in memory from the merchant's name and
 * configuration values. Writes go through the data service, and each completed write replaces the
 * cached object with the model it returns, then runs the shared update and listener handlers.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.domain.models.data.MerchantLocation;
import com.dradatix.tidy.domain.models.data.MerchantLocationAstonDetails;
import com.dradatix.tidy.domain.models.data.NullDataModel;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelReceiver;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import org.springframework.http.ResponseEntity;

public class MerchantManagerImpl extends DataManagerImpl implements MerchantManager {
    private static final String TAG = MerchantManagerImpl.class.getName();
    protected RealmQueryHandler queryHandler;
    protected TidyConfiguration tidyConfiguration;

    private static void log(String text) {
        Log.i(TAG, text);
    }

    private static void logError(String text) {
        Log.e(TAG, text);
    }

    /**
     * Null means not loaded, and the getters then query the store, so an empty store is queried
     * again on every call.
     */
    private static Merchant cachedMerchant = null;
    private static MerchantLocation cachedLocation = null;

    /**
     * Two configurations are taken. The second goes to the superclass, while the sixth is kept in
     * tidyConfiguration and is the one cacheCurrentLocation reads.
     */
    public MerchantManagerImpl(TidyApiClient tidyApiClient, TidyConfiguration tidyConfiguration,
                               DataService dataService, Context context,
                               RealmQueryHandler queryHandler, TidyConfiguration config) {
        super(tidyApiClient, tidyConfiguration, dataService, context);
        this.queryHandler = queryHandler;
        this.tidyConfiguration = config;
    }

    /**
     * Runs initMerchant and then initLocations, in that order. A merchant failure skips the
     * location step and goes straight to the callback.
     */
    @Override
    public void init(final AsyncCallback callback) {
        initMerchant(new AsyncCallback() {
            @Override
            public void onSuccess() {
                initLocations(callback);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    /**
     * A merchant already in memory or in the store ends the call at once. Otherwise the fetched
     * merchant is cached and success is reported before it is written, and the result of that
     * write is ignored.
     */
    private void initMerchant(final AsyncCallback callback) {
        Merchant merchant = getCurrentMerchant();
        if (merchant != null) {
            callback.onSuccess();
            return;
        }
        getMerchantFromApiAsync(new AsyncResultCallback<Merchant>() {
            @Override
            public void onSuccess(Merchant merchant) {
                cachedMerchant = merchant;
                callback.onSuccess();
                storeMerchant(merchant, new DataManagerAdapter() {
                    @Override
                    public void onManagerSuccess() {}

                    @Override
                    public void onManagerFailure(String err) {}
                });
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    /**
     * Fails only when getCurrentLocation returns null. That happens when there is neither a stored
     * location nor a merchant to build one from.
     */
    private void initLocations(final AsyncCallback callback) {
        MerchantLocation current = getCurrentLocation();
        if (current != null) {
            callback.onSuccess();
        } else {
            callback.onFail(new Exception("No merchant initialized"));
        }
    }

    /**
     * The query marks an empty result through isNull() rather than returning null, so that is what
     * is checked here.
     */
    private void cacheMerchant() {
        DataModel model = queryHandler.queryForDataModel(Merchant.class);
        if (model.isNull()) {
            cachedMerchant = null;
        } else {
            cachedMerchant = (Merchant) model;
        }
    }

    /**
     * With no stored location, a default is built from the merchant's name and the configured id
     * and limit flag. This default is only cached, not written; updateLocation(listener) is what
     * stores it. With no merchant either, cachedLocation stays null.
     */
    private void cacheCurrentLocation() {
        DataModel model = queryHandler.queryForDataModel(MerchantLocation.class);
        if (model.isNull()) {
            Merchant merchant = getCurrentMerchant();
            if (merchant != null) {
                MerchantLocation location = new MerchantLocation();
                MerchantLocationAstonDetails astonDetails = location.getAstonDetails();
                location.setName(merchant.getName());
                astonDetails.setName(merchant.getName());
                astonDetails.setId(tidyConfiguration.getAstonMerchantId());
                astonDetails.setRequiresLimit(tidyConfiguration.getAstonLimitRequired());
                cachedLocation = location;
            }
        } else {
            cachedLocation = (MerchantLocation) model;
        }
    }

    /**
     * Parses the payload as a single Merchant object and hands it to the object overload.
     */
    public void storeMerchant(String jsonPayload, DataManager.DataManagerListener listener) {
        Merchant merchant = TidyGson.instance().fromJson(jsonPayload, Merchant.class);
        storeMerchant(merchant, listener);
    }

    /**
     * The cache is set from the model the data service returns after the write, and only on
     * completion. On failure the previously cached merchant stays in place.
     */
    @Override
    public void storeMerchant(Merchant merchant, final DataManager.DataManagerListener listener) {
        // update cached merchant
        getDataService().replaceDataModel(merchant, new RealmDataModelReceiver() {
            @Override
            public void onOperationComplete(DataModel dataModel) {
                cachedMerchant = (Merchant) dataModel;
                handleDataUpdate(dataModel);
                handleManagerSuccess(listener);
            }

            @Override
            public void onOperationFailure(String error) {
                handleManagerFailure(listener, error);
            }
        });
    }

    @Override
    public Merchant getCurrentMerchant() {
        if (cachedMerchant == null) {
            cacheMerchant();
        }
        return cachedMerchant;
    }

    @Override
    public MerchantLocation getCurrentLocation() {
        if (cachedLocation == null) {
            cacheCurrentLocation();
        }
        return cachedLocation;
    }

    @Override
    public void updateLocation(MerchantLocation location, final DataManager.DataManagerListener listener) {
        getDataService().replaceDataModel(location, new RealmDataModelReceiver() {
            @Override
            public void onOperationComplete(DataModel dataModel) {
                cachedLocation = (MerchantLocation) dataModel;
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
     * Writes whatever getCurrentLocation returns, including a default built in
     * cacheCurrentLocation that has not been stored yet.
     */
    @Override
    public void updateLocation(DataManager.DataManagerListener listener) {
        updateLocation(getCurrentLocation(), listener);
    }

    @Override
    public void deleteCurrentMerchant() {
        cachedMerchant = null;
        getDataService().removeAllDataModels(Merchant.class, null);
    }

    /**
     * Reads the stored merchant first. With none stored, or with force set, the merchant is
     * fetched from the API inside the receiver and then stored. With one stored and force unset,
     * success is reported without a request. The listener is wrapped by getSafeDataManagerListener
     * before use.
     */
    @Override
    public void updateMerchant(final DataManager.DataManagerListener listener, final boolean force) {
        getDataService().getDataModel(Merchant.class, new RealmDataModelReceiver() {
            @Override
            public void onOperationComplete(DataModel dataModel) {

                if (dataModel instanceof NullDataModel){
                    Merchant merchant = getMerchantFromApi();
                    storeMerchant(merchant, getSafeDataManagerListener(listener));
                }else if (dataModel instanceof Merchant){
                    Merchant ex = (Merchant)dataModel;
                    if (force) {
                        Merchant merchant = getMerchantFromApi();
                        storeMerchant(merchant, getSafeDataManagerListener(listener));
                    } else {
                        handleManagerSuccess(getSafeDataManagerListener(listener));
                    }
                }

                setupRestErrorHandler(listener);
            }

            @Override
            public void onOperationFailure(String error) {
                // After the receiver's default failure handling, the error text is also shown to
                // the user as a long toast.
                super.onOperationFailure(error);
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Blocking call. It returns null when the client gives no response entity, and lets request or
     * parse exceptions propagate to the caller.
     */
    private Merchant getMerchantFromApi(){
        ResponseEntity<String> responseEntity = tidyRestClient.getMerchant();
        Merchant merchant = null;
        if (responseEntity != null) {
            String response = responseEntity.getBody();
            Gson gson = TidyGson.instance();
            merchant = gson.fromJson(response, Merchant.class);
        }
        return merchant;
    }

    /**
     * doInBackground runs the blocking fetch off the main thread and stores any exception in
     * mException. onPostExecute then reports on the main thread: failure when an exception was
     * caught, otherwise success with the merchant, which can be null.
     */
    private void getMerchantFromApiAsync(final AsyncResultCallback<Merchant> callback) {
        new AsyncTask<Void, Void, Merchant>() {
            Exception mException = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Merchant result) {
                if (mException != null) {
                    callback.onFail(mException);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected Merchant doInBackground(Void... params) {
                Merchant merchant = null;
                try {
                    merchant = getMerchantFromApi();
                } catch (Exception ex) {
                    this.mException = ex;
                }
                return merchant;
            }
        }.execute();
    }
}
