package com.dradatix.tidy.infrastructure.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-persisted merchant, keyed by id. Settings are held as a JSON string. On an unmanaged object
 * the two lists are plain lists; on a managed one they are the stored links.
 */
public class RealmMerchant extends RealmObject {
    private String id;
    private String name;
    private String settings;
    private RealmList<RealmMerchantLocation> locations = new RealmList<>();
    private RealmList<RealmMenuItem> menuItems = new RealmList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public RealmList<RealmMerchantLocation> getLocations() {
        return locations;
    }

    public RealmList<RealmMenuItem> getMenuItems() {
        return menuItems;
    }
}
