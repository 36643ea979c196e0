/*
 * Gathers what a promotion's detail and finish screens show. The constructor fills the fixed
 * texts, URLs and reward type from the Promotion, mostly through static PromoProvider helpers;
 * softCopy later adds the customer-specific part (customer promotion id, confirm text, inventory
 * item id and actions) from a CustomerPromotion. Until softCopy runs, getCustomerPromotionId,
 * getPromotionConfirm, getInventoryItemId and getActions return null, and isFacebookCheckIn relies
 * on that null id.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.enumeration.PromoSubtype;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.models.tidy.Action;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.infrastructure.models.CustomerPromotion;
import com.dradatix.tidy.provider.PromoProvider;

import java.util.HashMap;
import java.util.Map;

public class PromotionFlow {
    private static final String TAG = PromotionFlow.class.getName();

    private String promotionId;
    private Promotion promo;
    private PromoProvider promoProvider;

    private String promotionStart;
    private String promotionCost;
    private String promotionExpiry;
    private String promotionTitle;
    private String promotionDetails;
    private String promotionConfirm;
    private String finishTitle;
    private String finishDescription;
    private String finishSubtitle;
    private String finishDoneButtonText;

    private String iconUrl;
    private String bannerUrl;
    private String customerPromotionId;
    private String inventoryItemId;

    private PromoManager.RewardType rewardType;
    private boolean useButtonVisible;

    private Map<Action.ActionType, Action> actions;

    public PromotionFlow(Promotion promotion, PromoProvider promoProvider) {
        this.promotionId = promotion.getPromotionId();
        this.promotionTitle = promotion.getPromotionTitle();
        this.promotionDetails = promotion.getPromotionDetails();
        this.rewardType = PromoManager.getRewardTypeForPromotion(promotion);
        this.iconUrl = promotion.getIconUrl();
        this.bannerUrl = promotion.getImageUrl();
        this.promotionCost = PromoProvider.getPromotionCostForPromo(promotion);
        this.promotionExpiry = PromoProvider.getPromotionExpiryForPromo(promotion);
        this.promotionStart = PromoProvider.getPromotionStartTextForPromo(promotion);
        // The use button is hidden only for POINTS rewards; any other reward type, including a
        // null one, leaves it visible.
        this.useButtonVisible = rewardType != PromoManager.RewardType.POINTS;
        this.finishTitle = PromoProvider.getPromotionFinishTitleForPromo(promotion);
        this.finishSubtitle = PromoProvider.getPromotionFinishSubtitleForPromo(promotion);
        // Only the finish description needs the provider instance; the other texts come from
        // static methods.
        this.finishDescription = promoProvider.getPromotionFinishDescriptionForPromo(promotion);
        this.finishDoneButtonText = PromoProvider.getPromotionFinishDoneButtonTextForPromo(promotion);
        this.promo = promotion;
        this.promoProvider = promoProvider;
    }

    /**
     * Can be called again for another customer promotion: the id, confirm text and action map are
     * replaced, but inventoryItemId keeps its earlier value when the new customer promotion has no
     * inventory item.
     */
    public void softCopy(CustomerPromotion customerPromotion) {
        this.customerPromotionId = customerPromotion.getCustomerPromotionId();
        this.promotionConfirm = promoProvider.getCostConfirmTextForCustomerPromo(customerPromotion);
        if (customerPromotion.getInventoryItem() != null) {
            this.inventoryItemId = customerPromotion.getInventoryItem().getInventoryItemId();
        }
        // A fresh map is made on each call, so actions from a previous customer promotion never
        // carry over, and getActions returns an empty map rather than null when the customer
        // promotion has no actions.
        this.actions = new HashMap<>();
        if (customerPromotion.getActions() != null) {
            for (Action action : customerPromotion.getActions()) {
                // An action whose type string matches no ActionType is skipped.
                Action.ActionType type;
                try {
                    type = Action.ActionType.valueOf(action.getType());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                // Keyed by type, so if two actions share a type the later one in the list replaces
                // the earlier.
                actions.put(type, action);
            }
        }
     }

    public boolean isFacebookCheckIn() {
        // Only a flow not yet bound by softCopy counts as a Facebook check-in; valueOf throws
        // IllegalArgumentException if the promotion's subtype string names no PromoSubtype.
        if (getCustomerPromotionId() == null) {
            PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
            if (subtype == PromoSubtype.FACEBOOK_CHECKIN) {
                return true;
            }
        }
        return false;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionStart() {
        return promotionStart;
    }

    public String getPromotionCost() {
        return promotionCost;
    }

    public String getPromotionExpiry() {
        return promotionExpiry;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionDetails() {
        return promotionDetails;
    }

    public String getPromotionConfirm() {
        return promotionConfirm;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCustomerPromotionId() {
        return customerPromotionId;
    }

    public String getFinishTitle() {
        return finishTitle;
    }

    public String getFinishDescription() {
        return finishDescription;
    }

    public String getFinishSubtitle() {
        return finishSubtitle;
    }

    public PromoManager.RewardType getRewardType() {
        return rewardType;
    }

    public boolean isUseButtonVisible() {
        return useButtonVisible;
    }

    public String getFinishDoneButtonText() {
        return finishDoneButtonText;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public Map<Action.ActionType, Action> getActions() {
        return actions;
    }
}
