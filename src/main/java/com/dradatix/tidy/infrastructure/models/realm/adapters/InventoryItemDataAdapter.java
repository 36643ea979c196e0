/*
 * Copies the eight fields of an inventory item between the domain InventoryItem and
 * RealmInventoryItem: its id, both icon URLs, title, conditions, and the expiry, creation and use
 * dates. Unlike PromotionDataAdapter, it passes nulls through unchanged in both directions.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.infrastructure.models.realm.RealmInventoryItem;

public class InventoryItemDataAdapter extends RealmDataAdapter<InventoryItem, RealmInventoryItem> {
    public InventoryItemDataAdapter(InventoryItem dataModel) {
        super(dataModel);
    }

    public InventoryItemDataAdapter() {
        super(new InventoryItem());
    }

    @Override
    public RealmInventoryItem softCopyTo(RealmInventoryItem to) {
        to.setInventoryItemId(dataModel.getInventoryItemId());
        to.setIconUrl(dataModel.getIconUrl());
        to.setCardIconUrl(dataModel.getCardIconUrl());
        to.setTitle(dataModel.getTitle());
        to.setConditions(dataModel.getConditions());
        to.setDateExpires(dataModel.getDateExpires());
        to.setDateCreated(dataModel.getDateCreated());
        to.setDateUsed(dataModel.getDateUsed());

        return to;
    }

    @Override
    public InventoryItem softCopyFrom(RealmInventoryItem from) {
        dataModel.setInventoryItemId(from.getInventoryItemId());
        dataModel.setIconUrl(from.getIconUrl());
        dataModel.setCardIconUrl(from.getCardIconUrl());
        dataModel.setTitle(from.getTitle());
        dataModel.setConditions(from.getConditions());
        dataModel.setDateExpires(from.getDateExpires());
        dataModel.setDateCreated(from.getDateCreated());
        dataModel.setDateUsed(from.getDateUsed());

        return dataModel;
    }
}
