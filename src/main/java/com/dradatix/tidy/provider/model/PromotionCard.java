/*
 * Keeps the display fields of one Promotion and pushes them into a PromotionCardPresentationModel.
 * The constructor reads the promotion's texts and icon URL and gets the expiry text from
 * PromoProvider. update then copies these into the model and asks the provider, which the card
 * keeps, for a cost background drawable and for the icon bitmap.
 */
package com.dradatix.tidy.provider.model;

import android.graphics.Bitmap;

import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.model.presentation.PromotionCardPresentationModel;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.PromoProvider;

public class PromotionCard {
    private static final String TAG = PromotionCard.class.getName();
    private final PromoProvider promoProvider;
    private String promotionId;
    private String promotionTitle;
    private String promotionButtonText;
    private String iconUrl;
    private String promotionExpiry;

    public PromotionCard(Promotion promotion, PromoProvider promoProvider) {
        this.promoProvider = promoProvider;
        this.promotionId = promotion.getPromotionId();
        this.promotionTitle = promotion.getPromotionTitle();
        this.promotionButtonText = promotion.getPromotionButtonText();
        this.iconUrl = promotion.getCardIconUrl();
        this.promotionExpiry = PromoProvider.getPromotionExpiryForPromo(promotion);
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionExpiry() {
        return promotionExpiry;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionButtonText() {
        return promotionButtonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The text fields and the background drawable are set before this returns, but the icon is set
     * only when the provider calls back, so the model can for a while have no icon; note that the
     * button text is stored as the model's cost.
     */
    public void update(final PromotionCardPresentationModel presentationModel) {
        presentationModel.setPromotionTitle(getPromotionTitle());
        presentationModel.setPromotionCost(getPromotionButtonText());
        presentationModel.setPromotionExpiry(getPromotionExpiry());
        presentationModel.setPromotionCostBgDrawable(promoProvider.getPromotionCostBgDrawableForPromotionCard(this));
        promoProvider.retrieveIconForPromotionCard(this, new DataProvider.DataProviderAdapter() {
            @Override
            public void onProviderBitmapGet(Bitmap bitmap) {
                presentationModel.setPromotionIcon(bitmap);
            }
        });
    }
}
