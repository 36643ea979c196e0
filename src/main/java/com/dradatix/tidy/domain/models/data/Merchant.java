/*
 * Merchant as read by Gson: id, name, locations, menu items and a flat settings map. The two lists
 * are handed out as read-only views typed to their entity interfaces, while settings is returned
 * as the live map.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson model of the merchant: its locations, menu items and flat settings map.
 */
public class Merchant extends DataModel implements MerchantEntity {

    @Expose
    private String id;

    @Expose
    private String name;

    /**
     * Starts empty when the key is absent, but an explicit JSON null sets it to null, and the
     * getter then returns null.
     */
    @Expose
    private List<MerchantLocation> locations = new ArrayList<>();

    /**
     * Same rule as locations: empty by default, null when the JSON gives null.
     */
    @Expose
    private List<MenuItem> menuItems = new ArrayList<>();

    @Expose
    private HashMap<String, Object> settings = new HashMap<>();

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<MerchantLocationEntity> getLocations() {
        // The explicit type argument widens the view to the interface type; callers can't add or
        // remove entries, but the view still reflects later changes to the backing list.
        return locations == null ? null : Collections.<MerchantLocationEntity>unmodifiableList(locations);
    }

    @Override
    public List<MenuItemEntity> getMenuItems() {
        return menuItems == null ? null : Collections.<MenuItemEntity>unmodifiableList(menuItems);
    }

    @Override
    public Map<String, Object> getSettings() {
        // Unlike the lists, this returns the map itself, so callers' changes alter this merchant.
        return settings;
    }

    @Override
    public boolean isNull() {
        // Always false, so isNull checks treat any merchant as present.
        return false;
    }
}
