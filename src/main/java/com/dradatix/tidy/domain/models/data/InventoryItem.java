/*
 * Reward entry read from JSON by Gson, kept as a DataModel. Three dates record when it was
 * created, when it expires and when it was used; each stays null when its key is missing from the
 * JSON.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Gson-mapped reward the customer holds until it is claimed.
 */
public class InventoryItem extends DataModel {

    @Expose
    private String inventoryItemId;

    @Expose
    private String iconUrl;

    @Expose
    private String cardIconUrl;

    @Expose
    private String title;

    @Expose
    private String conditions;

    /**
     * Parsed with whatever date format the Gson instance is configured with; a string in another
     * format makes parsing fail.
     */
    @Expose
    private Date dateExpires;

    @Expose
    private Date dateCreated;

    /**
     * Null when the JSON has no value for it.
     */
    @Expose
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

    /**
     * Always false, so every parsed item counts as present for isNull checks.
     */
    @Override
    public boolean isNull() {
        return false;
    }
}
