/*
 * Keeps a local copy of inventory items. The server list is fetched through the REST client,
 * parsed with Gson, written to the data service in place of all stored items, and then held in a
 * static map keyed by item id. Reads go through that map, which is filled from the stored models
 * on first use, so every instance shares one cache. Redeeming an item claims it on the server and
 * then reruns the full fetch, so callers hear of success only once the cache holds the new list.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelsReceiver;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public class InventoryManager extends DataManagerImpl {
    private static final String TAG = InventoryManager.class.getName();
    private RealmQueryHandler queryHandler;
    private Preferences mPreferences;

    public InventoryManager(TidyApiClient tidyApiClient, TidyConfiguration tidyConfiguration, DataService dataService,
                            Context context, RealmQueryHandler queryHandler, Preferences preferences) {
        super(tidyApiClient, tidyConfiguration, dataService, context);
        this.queryHandler = queryHandler;
        mPreferences = preferences;
    }

    /**
     * Static, so all instances share it. Null means not loaded, and both getters then reload it
     * from the stored InventoryItem models.
     */
    private static Map<String, InventoryItem> cachedInventory = null;
    private void cacheInventory() {
        List<DataModel> models = queryHandler.queryForDataModels(InventoryItem.class);
        cacheInventory(models);
    }

    /**
     * Builds a fresh map and swaps it in at the end, so a reader sees either the old map or the
     * full new one. The list must not be null, and when two items share an id the later one wins.
     */
    private void cacheInventory(List<DataModel> models) {
        Map<String, InventoryItem> temp = new HashMap<>();
        for (DataModel model : models) {
            InventoryItem item = (InventoryItem) model;
            temp.put(item.getInventoryItemId(), item);
        }
        cachedInventory = temp;
    }

    private Date getRedeemDateThreshold() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.getTime();
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the cache. The
     * order follows the HashMap and is not fixed.
     */
    public List<InventoryItem> getInventory() {
        if (cachedInventory == null) {
            cacheInventory();
        }
        return Lists.newArrayList(cachedInventory.values());
    }

    public InventoryItem getInventoryItemWithId(String id) {
        if (cachedInventory == null) {
            cacheInventory();
        }
        return cachedInventory.get(id);
    }

    /**
     * The payload is parsed as a JSON array of items. The cache is rebuilt from the models the
     * data service hands back, not from the parsed list, and the listener is only ever told of
     * success here.
     */
    protected void storeInventory(String jsonPayload, final DataManager.DataManagerListener listener) {
        List<InventoryItem> items = null;
        Gson gson = TidyGson.instance();
        Type listType = new TypeToken<Collection<InventoryItem>>(){}.getType();
        items = gson.fromJson(jsonPayload, listType);

        getDataService().replaceAllDataModels(items, new RealmDataModelsReceiver() {
            @Override
            public void onOperationComplete(List<DataModel> dataModels) {
                cacheInventory(dataModels);

                if (listener != null) {
                    listener.onManagerSuccess();
                }
            }
        });
    }

    public void deleteInventory() {
        // The cache is dropped before the stored rows, so the next read reloads from the store
        // instead of returning removed items.
        cachedInventory = null;
        getDataService().removeAllDataModels(InventoryItem.class, null);
    }

    public interface InventoryManagerListener extends DataManager.DataManagerListener {
        void OnManagerGetInventory(List<InventoryItem> inventory);
    }

    /**
     * Empty default, so callers override only the callbacks they need.
     */
    public static class InventoryManagerAdapter extends DataManagerAdapter implements InventoryManagerListener {
        @Override
        public void OnManagerGetInventory(List<InventoryItem> inventory) {

        }
    }

    /**
     * The request runs on the calling thread. If the client returns no response entity, neither
     * callback fires; otherwise the body is stored and the listener receives the refreshed cache.
     */
    public void retrieveAllInventory(final InventoryManagerListener listener) {
        setupRestErrorHandler(listener);

        ResponseEntity<String> responseEntity = tidyRestClient.getInventory();
        String response = null;
        if (responseEntity != null) {
            response = responseEntity.getBody();

            storeInventory(response, new DataManager.DataManagerListener() {
                @Override
                public void onManagerSuccess() {
                    if (listener != null) {
                        listener.OnManagerGetInventory(getInventory());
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
    }


    /**
     * Claims the item for the location id saved in preferences, then refetches all inventory.
     * Success is reported only after that refresh completes, and a failed refresh is passed
     * through to the listener.
     */
    public void redeemInventoryItemWithId(String id, final DataManager.DataManagerListener listener) {
        setupRestErrorHandler(listener);

        ResponseEntity<String> responseEntity = tidyRestClient.claimInventoryItem(id, mPreferences.getLocationId());
        if (responseEntity != null) {
            retrieveAllInventory(new InventoryManagerAdapter() {
                @Override
                public void OnManagerGetInventory(List<InventoryItem> inventory) {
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
    }
}
