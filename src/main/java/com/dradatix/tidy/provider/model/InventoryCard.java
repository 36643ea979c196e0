/*
 * Holds the display values for one inventory item card, read once in the constructor and exposed
 * through getters with no setters. The id, title and icon URL come from the item itself, while the
 * expiry text is worked out by the InventoryProvider, so both objects are needed at construction.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.provider.InventoryProvider;

public class InventoryCard {
    private String inventoryItemId;
    private String title;
    private String cardIconUrl;
    private String expiry;

    public InventoryCard(InventoryItem inventoryItem, InventoryProvider inventoryProvider) {
        this.inventoryItemId = inventoryItem.getInventoryItemId();
        this.title = inventoryItem.getTitle();
        this.cardIconUrl = inventoryItem.getCardIconUrl();
        this.expiry = inventoryProvider.getExpiryForInventoryItem(inventoryItem);
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getCardIconUrl() {
        return cardIconUrl;
    }

    public String getExpiry() {
        return expiry;
    }
}
