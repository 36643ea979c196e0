/*
 * Gson model of one customer promotion, filled by Gson from the JSON and read only through its
 * getters; every field carries @Expose, so a Gson built to skip unannotated fields still fills
 * them.
 */
package com.dradatix.tidy.infrastructure.models;

import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.tidy.Action;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Gson model of a promotion the customer has started or finished. inventoryItem is set only for
 * ITEM rewards.
 */
public class CustomerPromotion {

    @Expose
    private String customerPromotionId;

    @Expose
    private String rewardType;

    /**
     * A primitive, so a response without this field reads as 0, not null.
     */
    @Expose
    private int pointsAfterPurchase;

    @Expose
    private InventoryItem inventoryItem;

    @Expose
    private List<Action> actions;

    public String getCustomerPromotionId() {
        return customerPromotionId;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getPointsAfterPurchase() {
        return pointsAfterPurchase;
    }

    public InventoryItem getInventoryItem() {
        return inventoryItem;
    }

    /**
     * Null, not an empty list, when the JSON has no actions field.
     */
    public List<Action> getActions() {
        return actions;
    }
}
