/*
 * Adapts a stored RealmMerchant to the MerchantEntity interface. Id and name calls pass straight
 * through to the inner object. The list getters wrap each stored menu item and location in its own
 * wrapper. The settings getter turns the inner object's JSON settings string into a map, and
 * getInner hands back the wrapped Realm object itself.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmMerchantWrapper implements MerchantEntity {
    private final static String TAG = RealmMerchantWrapper.class.getSimpleName();

    private RealmMerchant mInner;

    public RealmMerchantWrapper(RealmMerchant inner) {
        mInner = inner;
    }

    @Override
    public String getId() {
        return mInner.getId();
    }

    @Override
    public void setId(String id) {
        mInner.setId(id);
    }

    @Override
    public String getName() {
        return mInner.getName();
    }

    @Override
    public void setName(String name) {
        mInner.setName(name);
    }

    @Override
    public List<MenuItemEntity> getMenuItems() {
        // A new list is built on every call, so adding or removing entries in the result leaves
        // the stored list unchanged, and an empty stored list gives an empty result.
        List<RealmMenuItem> source = mInner.getMenuItems();
        ArrayList<MenuItemEntity> results = new ArrayList<>(source.size());
        for(RealmMenuItem item : source) {
            results.add(new RealmMenuItemWrapper(item));
        }
        return results;
    }

    @Override
    public List<MerchantLocationEntity> getLocations() {
        List<RealmMerchantLocation> source = mInner.getLocations();
        ArrayList<MerchantLocationEntity> results = new ArrayList<>(source.size());
        for(RealmMerchantLocation location : source) {
            results.add(new RealmMerchantLocationWrapper(location));
        }
        return results;
    }

    @Override
    public synchronized Map<String, Object> getSettings() {
        Map<String, Object> map;
        try {
            String json = mInner.getSettings();
            // Values are read as strings, so {"tip":15,"on":true} gives tip -> "15" and on ->
            // "true", while an object or array value fails to parse.
            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            Gson gson = new Gson();
            map = gson.fromJson(json, type);
        } catch (JsonSyntaxException jse) {
            Log.e(TAG, String.valueOf(jse.getMessage()));
            map = new HashMap<String, Object>();
        }
        return map;
    }

    public RealmMerchant getInner() {
        return mInner;
    }
}
