/*
 * Keeps promotions in a static map keyed by promotion id, filled lazily from stored models or
 * refreshed from the API. It also drives the start, abandon and finish steps of a customer
 * promotion. Network calls run in AsyncTasks, and results reach PromoManagerListener callbacks
 * from onPostExecute. Refreshes replace all stored promotions and rebuild the cache from what the
 * data service returns. Finishing a promotion updates the user first, and for an item reward also
 * refreshes inventory through InventoryManager before the listener is told.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.models.CustomerPromotion;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelsReceiver;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public class PromoManager extends DataManagerImpl {
    private static final String TAG = PromoManager.class.getName();
    private RealmQueryHandler queryHandler;
    private UserManager userManager;
    private InventoryManager inventoryManager;
    private CreditCardManager creditCardManager;

    public PromoManager(TidyApiClient tidyApiClient, TidyConfiguration tidyConfiguration,
                        DataService dataService, Context context, RealmQueryHandler queryHandler,
                        UserManager userManager, InventoryManager inventoryManager,
                        CreditCardManager creditCardManager) {
        super(tidyApiClient, tidyConfiguration, dataService, context);
        this.queryHandler = queryHandler;
        this.userManager = userManager;
        this.inventoryManager = inventoryManager;
        this.creditCardManager = creditCardManager;
    }

    /**
     * Static, so all instances share it. Null means not loaded, while an empty map means loaded
     * with no promotions.
     */
    private static Map<String, Promotion> cachedPromotions = null;

    public void clearMemoryCache() {
        cachedPromotions = null;
    }

    /**
     * A null list gives an empty map, so the cache still counts as loaded. The new map is swapped
     * in whole, and duplicate ids keep the last promotion.
     */
    private void cachePromotions(List<DataModel> dataModels) {
        Map<String, Promotion> temp = new HashMap<String, Promotion>();
        if (dataModels != null) {
            for (DataModel model : dataModels) {
                Promotion promo = (Promotion) model;
                temp.put(promo.getPromotionId(), promo);
            }
        }
        cachedPromotions = temp;
    }

    private void cachePromotions() {
        List<DataModel> models = queryHandler.queryForDataModels(Promotion.class);
        cachePromotions(models);
    }

    private void handleManagerGetPromotions(List<Promotion> promos, final PromoManagerListener listener) {
        if (listener != null) {
            listener.onManagerGetPromotions(promos);
        }
    }

    /**
     * Parses the payload as a JSON array and replaces all stored promotions. It then rebuilds the
     * cache from the returned models before handleDataUpdate and the listener see the new list.
     */
    protected void storePromotions(String jsonPayload, final PromoManagerListener listener) {
        List<Promotion> promos = null;
        Gson gson =  TidyGson.instance();
        Type listType = new TypeToken<Collection<Promotion>>(){}.getType();
        promos = gson.fromJson(jsonPayload, listType);

        getDataService().replaceAllDataModels(promos, new RealmDataModelsReceiver() {
            @Override
            public void onOperationComplete(List<DataModel> dataModels) {
                cachePromotions(dataModels);
                handleDataUpdate(dataModels);
                handleManagerGetPromotions(getAllPromotions(), listener);
            }
        });
    }

    public void deleteAllPromotions() {
        cachedPromotions = null;
        getDataService().removeAllDataModels(Promotion.class, null);
    }

    public Promotion getPromotionWithId(String id) {
        if (cachedPromotions == null) {
            cachePromotions();
        }
        return cachedPromotions.get(id);
    }

    public List<Promotion> getAllPromotions() {
        if (cachedPromotions == null) {
            cachePromotions();
        }
        return Lists.newArrayList(cachedPromotions.values());
    }

    /**
     * valueOf needs the exact constant name. For example, "POINTS" gives POINTS, while an unknown
     * name throws IllegalArgumentException and a null name throws NullPointerException.
     */
    public static RewardType getRewardTypeForPromotion(Promotion promo) {
        String name = promo.getRewardType();
        return RewardType.valueOf(name);
    }

    /**
     * Each constant's name matches its string, which is what the valueOf lookups in both
     * reward-type methods rely on.
     */
    public static enum RewardType {
        ITEM("ITEM"), POINTS("POINTS"), ASTON_CREDIT("ASTON_CREDIT");
        private String val;
        RewardType(String val) {
            this.val = val;
        }
    }

    public static RewardType getRewardTypeForCustomerPromotion(CustomerPromotion custPromo) {
        String name = custPromo.getRewardType();
        return RewardType.valueOf(name);
    }

    public interface PromoManagerListener extends DataManager.DataManagerListener {
        void onManagerGetPromotions(List<Promotion> promos);
        void onManagerStartPromotion(CustomerPromotion customerPromo);
        void onManagerFinishPromotion(CustomerPromotion customerPromo);
    }

    public static class PromoManagerAdapter extends DataManagerAdapter implements PromoManagerListener {

        @Override
        public void onManagerGetPromotions(List<Promotion> promos) {

        }

        @Override
        public void onManagerStartPromotion(CustomerPromotion customerPromo) {

        }

        @Override
        public void onManagerFinishPromotion(CustomerPromotion customerPromo) {

        }
    }

    /**
     * The listener can be called twice: at once with the cached list when one is loaded, and again
     * after the background fetch has been stored. A null body with no exception ends with no
     * further callback.
     */
    public void retrieveAllPromotions(final PromoManagerListener listener) {
        setupRestErrorHandler(listener);

        if (cachedPromotions != null) {
            handleManagerGetPromotions(getAllPromotions(), listener);
        }

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            private Exception mException;
            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                try {
                    ResponseEntity<String> responseEntity = tidyRestClient.getAllPromotionCards();
                    if (responseEntity != null) {
                        response = responseEntity.getBody();
                    }
                } catch (Exception ex) {
                    mException = ex;
                }
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                if (s != null) {
                    storePromotions(s, listener);
                } else if (listener != null && mException != null) {
                    listener.onManagerFailure(mException.getMessage());
                }
            }
        };

        task.execute();
    }

    /**
     * The request and parsing run in the background. onPostExecute reports the parsed customer
     * promotion, or the error message if one was caught. A missing response entity with no error
     * gives no callback.
     */
    public void startPromotion(final String id, final String locationId, final PromoManagerListener listener) {
        setupRestErrorHandler(listener);

        new AsyncTask<Void, Void, CustomerPromotion>() {
            String mError;
            @Override
            protected void onPostExecute(CustomerPromotion customerPromo) {
                if (listener != null) {
                    if (customerPromo != null) {
                        listener.onManagerStartPromotion(customerPromo);
                    } else if (mError != null) {
                        listener.onManagerFailure(mError);
                    }
                }
            }

            @Override
            protected CustomerPromotion doInBackground(Void... voids) {
                try {
                    ResponseEntity<String> responseEntity = tidyRestClient.startPromotion(id, locationId);
                    CustomerPromotion customerPromotion = null;
                    if (responseEntity != null) {
                        String json = responseEntity.getBody();
                        Gson gson = TidyGson.instance();
                        customerPromotion = gson.fromJson(json, CustomerPromotion.class);
                    }
                    return customerPromotion;
                } catch (Exception ex) {
                    mError = ex.getMessage();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Fire and forget: there is no listener, and any exception from the request is caught and
     * dropped.
     */
    public void abandonCustomerPromotion(final String promoId, final String locationId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    tidyRestClient.abandonPromotion(promoId, locationId);
                } catch (Exception ex) {
                }
                return null;
            }
        }.execute();
    }

    /**
     * A caught exception is checked first and reported as a failure. On success the user is
     * updated, and for an ITEM reward inventory is then refetched so the new item is present
     * before onManagerFinishPromotion. Other reward types finish as soon as the user update
     * succeeds. A null result with no exception reports nothing.
     */
    public void finishCustomerPromotion(final String customerPromotionId, final String locationId, final PromoManagerListener listener) {
        setupRestErrorHandler(listener);

        new AsyncTask<Void, Void, CustomerPromotion>() {
            private Exception mException;
            @Override
            protected CustomerPromotion doInBackground(Void... params) {
                try {
                    ResponseEntity<String> responseEntity = tidyRestClient.finishPromotion(customerPromotionId, locationId);
                    if (responseEntity == null) {
                        return null;
                    } else {
                        String json = responseEntity.getBody();
                        Gson gson =  TidyGson.instance();
                        CustomerPromotion customerPromotion = gson.fromJson(json, CustomerPromotion.class);
                        return customerPromotion;
                    }
                } catch (Exception ex) {
                    mException = ex;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final CustomerPromotion customerPromotion) {
                if (mException != null) {
                    handleManagerFailure(listener, mException.getMessage());
                } else if (customerPromotion != null) {
                    userManager.updateUser(new DataManager.DataManagerListener() {
                        @Override
                        public void onManagerSuccess() {
                            // Reads the reward type from the customer promotion returned by the
                            // finish call, not from the cached Promotion.
                            RewardType reward = getRewardTypeForCustomerPromotion(customerPromotion);
                            if (reward == RewardType.ITEM) {
                                inventoryManager.retrieveAllInventory(new InventoryManager.InventoryManagerAdapter() {
                                    @Override
                                    public void OnManagerGetInventory(List<InventoryItem> inventory) {
                                        if (listener != null) {
                                            listener.onManagerFinishPromotion(customerPromotion);
                                        }
                                    }

                                    @Override
                                    public void onManagerFailure(String err) {
                                        handleManagerFailure(listener, err);
                                    }
                                });
                            } else if (listener != null) {
                                listener.onManagerFinishPromotion(customerPromotion);
                            }
                        }

                        @Override
                        public void onManagerFailure(String err) {
                            handleManagerFailure(listener, err);
                        }
                    });
                }
            }
        }.execute();
    }
}
