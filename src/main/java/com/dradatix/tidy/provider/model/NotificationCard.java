/*
 * Copies a Notification's icon URL, title, subtitle and linked inventory item id into a read-only
 * card; whether that item can be redeemed is asked later of an InventoryProvider.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.models.Notification;
import com.dradatix.tidy.provider.InventoryProvider;

public class NotificationCard {

    private String iconUrl;
    private String title;
    private String subtitle;
    private String inventoryItemId;

    public NotificationCard(Notification notification) {
        this.iconUrl = notification.getIconUrl();
        this.title = notification.getTitle();
        this.subtitle = notification.getSubtitle();
        this.inventoryItemId = notification.getInventoryItemId();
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

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    /**
     * An empty id returns false without querying the provider; the id must not be null, since
     * length() is called on it.
     */
    public boolean isRedeemable(InventoryProvider provider) {
        return (inventoryItemId.length() != 0 && (provider.canRedeemInventoryItemWithId(inventoryItemId)));
    }
}
