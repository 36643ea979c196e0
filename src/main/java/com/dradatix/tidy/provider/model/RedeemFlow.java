/*
 * Holds the texts of the redeem flow for one inventory item: the id and title come from the item,
 * while the confirm and success texts are built by the InventoryProvider for that item. All values
 * are fixed at construction.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.provider.InventoryProvider;

public class RedeemFlow {
    private String inventoryItemId;
    private String title;
    private String confirmText;
    private String pushText;
    private String successText;

    public RedeemFlow(InventoryItem item, InventoryProvider inventoryProvider) {
        this.inventoryItemId = item.getInventoryItemId();
        this.title = item.getTitle();
        this.confirmText = inventoryProvider.getRedeemConfirmTextForItem(item);
        // The push text is the same for every item, since the provider is not given the item.
        this.pushText = inventoryProvider.getRedeemPushText();
        this.successText = inventoryProvider.getRedeemSuccessTextForItem(item);
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getPushText() {
        return pushText;
    }

    public String getSuccessText() {
        return successText;
    }
}
