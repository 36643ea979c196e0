/*
 * Realm record of an inventory item with its title, conditions text, two icon addresses and three
 * dates. It holds only plain getters and setters, so every value, date or not, is stored exactly
 * as given and may be null.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted inventory item; on a managed object the proxy's accessors are used instead of these fields.
 */
public class RealmInventoryItem extends RealmObject {
    private String inventoryItemId;
    private String iconUrl;
    /**
     * A second icon address kept beside iconUrl; both are stored as given, with no check that
     * either is a URL.
     */
    private String cardIconUrl;
    private String title;
    private String conditions;
    /**
     * The three dates are independent: nothing here checks their order, and a null dateUsed only
     * means that field was never set.
     */
    private Date dateExpires;
    private Date dateCreated;
    private Date dateUsed;

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public void setInventoryItemId(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCardIconUrl() {
        return cardIconUrl;
    }

    public void setCardIconUrl(String cardIconUrl) {
        this.cardIconUrl = cardIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public Date getDateExpires() {
        return dateExpires;
    }

    public void setDateExpires(Date dateExpires) {
        this.dateExpires = dateExpires;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateUsed() {
        return dateUsed;
    }

    public void setDateUsed(Date dateUsed) {
        this.dateUsed = dateUsed;
    }
}
