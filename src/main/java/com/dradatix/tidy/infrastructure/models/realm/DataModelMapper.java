/*
 * Translates between Realm persistence classes and domain data model classes, and picks the
 * adapter class that copies fields between them. Two static tables, shared by all instances and
 * filled at construction while empty, map each Realm class to its data model and each data model
 * to its adapter. Conversion looks up the adapter, creates a fresh instance by reflection and lets
 * it soft-copy in the needed direction. A missing mapping or a failed instantiation yields null
 * rather than an exception.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import android.util.Log;

import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.CreditCard;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.domain.models.data.MerchantLocation;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.infrastructure.models.realm.adapters.AuthDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.CreditCardDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.InventoryItemDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.MerchantDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.MerchantLocationDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.PromotionDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.RealmDataAdapter;
import com.dradatix.tidy.infrastructure.models.realm.adapters.UserDataAdapter;

import io.realm.RealmObject;

import java.util.HashMap;
import java.util.Map;

public class DataModelMapper {

    private static final String TAG = DataModelMapper.class.getName();

    /**
     * Realm class to data model class; each data model appears once, which keeps the reverse
     * lookup in getRealmModelForDataModel unambiguous.
     */
    private static Map<Class<? extends RealmObject>, Class<? extends DataModel>> modelMappings
            = new HashMap<>();

    /**
     * Data model class to the adapter class used for copying, looked up by exact class only.
     */
    private static Map<Class<? extends DataModel>, Class<? extends RealmDataAdapter<?,? extends RealmObject>>> adapterMappings
            = new HashMap<>();

    /**
     * Each table is filled only when empty, so later constructions skip registration.
     */
    public DataModelMapper() {
        if (modelMappings.size() == 0) {
            registerDataModelMapping();
        }

        if (adapterMappings.size() == 0) {
            registerDataAdapterMapping();
        }
    }

    /**
     * Calling this again only puts the same pairs back into the map.
     */
    public void registerDataModelMapping() {
        modelMappings.put(RealmAuth.class, Auth.class);
        modelMappings.put(RealmUser.class, User.class);
        modelMappings.put(RealmMerchant.class, Merchant.class);
        modelMappings.put(RealmMerchantLocation.class, MerchantLocation.class);
        modelMappings.put(RealmPromotion.class, Promotion.class);
        modelMappings.put(RealmCreditCard.class, CreditCard.class);
        modelMappings.put(RealmInventoryItem.class, InventoryItem.class);
    }

    public void registerDataAdapterMapping() {
        adapterMappings.put(Auth.class, AuthDataAdapter.class);
        adapterMappings.put(User.class, UserDataAdapter.class);
        adapterMappings.put(Merchant.class, MerchantDataAdapter.class);
        adapterMappings.put(MerchantLocation.class, MerchantLocationDataAdapter.class);
        adapterMappings.put(Promotion.class, PromotionDataAdapter.class);
        adapterMappings.put(CreditCard.class, CreditCardDataAdapter.class);
        adapterMappings.put(InventoryItem.class, InventoryItemDataAdapter.class);
    }

    public Class<? extends DataModel> getDataModelForRealmModel(Class<? extends RealmObject> realmModel) {
        Class<? extends DataModel> dataModel = null;

        // Exact match first, otherwise one step up the class hierarchy: a direct subclass of
        // RealmUser resolves to User, while a deeper subclass or an unregistered class gives null.
        if (!modelMappings.containsKey(realmModel)) {
            // Fall back to the mapping of the superclass
            Class<?> realmSuper = realmModel.getSuperclass();
            if (realmSuper != null && modelMappings.containsKey(realmSuper)) {
                dataModel = modelMappings.get(realmSuper);
            }
        }
        else {
            dataModel = modelMappings.get(realmModel);
        }

        return dataModel;
    }

    public Class<? extends RealmObject> getRealmModelForDataModel(Class<? extends DataModel> dataModel) {
        // Reverse search by value; containsValue skips the key scan for an unregistered data
        // model, and the first matching key is returned.
        if(modelMappings.containsValue(dataModel)) {
            for (Class<? extends RealmObject> realmObjectClass : modelMappings.keySet()) {
                if(modelMappings.get(realmObjectClass).equals(dataModel)) {
                    return realmObjectClass;
                }
            }
        }

        return null;
    }

    public Class<? extends RealmDataAdapter<?,? extends RealmObject>> getAdapterForDataModel(Class<? extends DataModel> dataModel) {
        Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapter = null;

        if (adapterMappings.containsKey(dataModel)) {
            adapter = adapterMappings.get(dataModel);
        }

        return adapter;
    }

    /**
     * Two-step lookup, Realm class to data model with the superclass fallback, then data model to
     * adapter; RealmMerchant gives Merchant, then MerchantDataAdapter.
     */
    public Class<? extends RealmDataAdapter<?,? extends RealmObject>> getAdapterForRealmModel(Class<? extends RealmObject> realmModel) {
        Class<? extends DataModel> dataModel = getDataModelForRealmModel(realmModel);
        return dataModel == null ? null : getAdapterForDataModel(dataModel);
    }

    public DataModel mapRealmModelToDataModel(RealmObject realmModel) {
        // Works from the runtime class, so an instance of a subclass goes through the superclass
        // fallback.
        Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapterClass = getAdapterForRealmModel(realmModel.getClass());

        return mapRealmModelToDataModel(realmModel, adapterClass);
    }

    public DataModel mapRealmModelToDataModel(RealmObject realmModel, Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapterClass) {
        DataModel dataModel;

        if (adapterClass == null) {
            dataModel = null;
            Log.e(TAG, "No mapping available for this class");
        }
        else {
            RealmDataAdapter adapter = null;

            try {
                // Reflection needs an accessible no-argument constructor; any failure is printed
                // and leads to a null result below.
                adapter = adapterClass.newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // A new adapter is made on each call, so no copied state carries over between
            // conversions.
            dataModel = adapter == null ? null : adapter.softCopyFrom(realmModel);
        }

        return dataModel;
    }

    public RealmObject mapDataModelToRealmModel(DataModel dataModel, RealmObject realmModel) {
        // The adapter is chosen by an exact lookup on the data model's runtime class; no
        // superclass fallback applies in this direction.
        Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapterClass = getAdapterForDataModel(dataModel.getClass());

        return mapDataModelToRealmModel(dataModel, realmModel, adapterClass);
    }

    public RealmObject mapDataModelToRealmModel(DataModel dataModel, RealmObject realmModel, Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapterClass) {
        RealmObject updatedRealm;

        if (adapterClass == null) {
            updatedRealm = null;
            Log.e(TAG, "No mapping available for this class");
        }
        else {
            RealmDataAdapter adapter = null;

            try {
                adapter = adapterClass.newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (adapter == null) {
                updatedRealm = null;
            }
            else {
                // The adapter must be given the source model before softCopyTo, which copies its
                // values onto the passed Realm object and returns the outcome.
                adapter.setDataModel(dataModel);
                updatedRealm = adapter.softCopyTo(realmModel);
            }
        }

        return updatedRealm;
    }

}
