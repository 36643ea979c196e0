/*
 * Carries one notification entry as read from JSON. Every field is @Expose-annotated and
 * package-private with only a getter, so values are set by reflection-based deserialization such
 * as Gson, or by code in this package.
 */
package com.dradatix.tidy.domain.models;

import com.google.gson.annotations.Expose;

import java.sql.Date;

public class Notification {

    @Expose
    String feedEntryItem;

    @Expose
    String inventoryItemId;

    @Expose
    String merchantId;

    @Expose
    String promotionId;

    @Expose
    int priority;

    @Expose
    String iconUrl;

    @Expose
    String title;

    @Expose
    String subtitle;

    /**
     * Uses java.sql.Date rather than java.util.Date; it is a subclass of java.util.Date whose
     * toString prints only the date part.
     */
    @Expose
    Date dateCreated;

    public Notification() {
        // Noop
    }

    public String getFeedEntryItem() {
        return feedEntryItem;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPriority() {
        return priority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getDateCreated() {
        return dateCreated;
    }
}
