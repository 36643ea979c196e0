/*
 * Base for the data managers, holding the API client, configuration, data service and context
 * given at construction, plus a DataModelMapper it creates itself. Subclasses start a request by
 * calling setupRestErrorHandler with their listener. They then report through handleManagerSuccess
 * and handleManagerFailure, which skip a null listener. Subscribed objects get every model passed
 * to handleDataUpdate, in subscription order.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;
import com.dradatix.tidy.infrastructure.realm.DataService;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public abstract class DataManagerImpl implements DataManager {
    private static final String TAG = DataManagerImpl.class.getName();


    /**
     * A listener subscribed twice is told twice, and unsubscribe removes one occurrence. Listeners
     * must not subscribe or unsubscribe from inside onDataDidUpdate, since changing the list
     * during the loops below throws ConcurrentModificationException.
     */
    private ArrayList<DataUpdateListener> updateListeners = new ArrayList<>();

    protected DataModelMapper modelMapper;
    protected Context context;
    protected TidyApiClient tidyRestClient;
    protected TidyConfiguration tidyConfig;
    protected DataService dataService;

    protected DataManagerImpl(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService, Context context) {

        tidyRestClient = apiClient;
        tidyConfig = configuration;
        this.dataService = dataService;
        this.context = context;
        modelMapper = new DataModelMapper();

    }

    protected void setupRestErrorHandler(final DataManagerListener listener) {

        // Each call passes a new handler to the client. Error responses go to this listener's
        // onManagerFailure and are skipped when the listener is null.
        tidyRestClient.setErrorHandler(new TidyApiClient.Listener() {
            @Override
            public void onErrorResponse(String response) {

                if (listener != null) {
                    listener.onManagerFailure(response);
                }
            }
        });

    }


    protected void handleManagerSuccess(DataManagerListener listener) {
        if (listener != null) {
            listener.onManagerSuccess();
        }

    }


    protected void handleManagerFailure(DataManagerListener listener, String err) {
        if (listener != null) {
            listener.onManagerFailure(err);
        }

    }


    protected void handleDataUpdate(DataModel dataModel) {
        for (DataUpdateListener listener : updateListeners)
            listener.onDataDidUpdate(dataModel);

    }


    protected void handleDataUpdate(List<DataModel> dataModels) {
        for (DataUpdateListener listener : updateListeners)
            listener.onDataDidUpdate(dataModels);
    }


    @Override
    public void subscribe(DataUpdateListener listener) {

        updateListeners.add(listener);

    }


    @Override
    public void unsubscribe(DataUpdateListener listener) {

        updateListeners.remove(listener);

    }


    protected Context getContext() {

        return context;

    }


    protected String getResourceString(int id) {

        return getContext().getResources().getString(id);


    }


    protected DataService getDataService() {

        return dataService;

    }


    protected Realm getRealm() {


        // Each call returns a Realm instance that the caller should close when done.
        return Realm.getInstance(getContext());


    }


    /**
     * Wraps a possibly null listener in one that is never null, so callers can invoke it without
     * checks.
     */
    protected DataManagerListener getSafeDataManagerListener(final DataManagerListener listener) {

        return new DataManagerListener() {
            @Override
            public void onManagerSuccess() {
                handleManagerSuccess(listener);
            }

            @Override
            public void onManagerFailure(String err) {
                handleManagerFailure(listener, err);

            }
        };

    }


    /**
     * A no-op listener, so callers can override only the callback they need.
     */
    public static class DataManagerAdapter implements DataManager.DataManagerListener {

        @Override
        public void onManagerSuccess() {

        }

        @Override
        public void onManagerFailure(String err) {

        }
    }


    /**
     * A no-op update listener; override only the overload of onDataDidUpdate that is needed.
     */
    public static class DataUpdateAdapter implements DataManager.DataUpdateListener {

        @Override
        public void onDataDidUpdate(DataModel dataModel) {

        }

        @Override
        public void onDataDidUpdate(List<DataModel> dataModels) {

        }
    }


}
