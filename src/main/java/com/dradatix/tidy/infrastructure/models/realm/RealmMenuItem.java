/*
 * Realm record of one menu entry: its position, title, reference, icon by address or by name,
 * colour and extra details held as JSON text. The accessors only store and return values and check
 * nothing.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import io.realm.RealmObject;

/**
 * Realm-persisted menu item; on a managed object the proxy's accessors are used instead of these fields.
 */
public class RealmMenuItem extends RealmObject {
    /**
     * Defaults to 0, so entries stored without a position all share the first place.
     */
    private int order;
    private String title;
    private String ref;
    private String iconURL;
    private String iconName;
    private String color;
    /**
     * Stored as raw JSON text and never parsed here, so any structure inside it is known only to
     * the code that reads it.
     */
    private String jsonDetails;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getJsonDetails() {
        return jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }
}
