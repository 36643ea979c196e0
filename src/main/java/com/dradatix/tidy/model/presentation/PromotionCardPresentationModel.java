/*
 * Holds one promotion card's title, cost, icon, cost background and expiry for a bound list item
 * view. updateData lets the card push its values through the setters, then copies the expiry and,
 * when a promo provider is present, looks up the background drawable and requests the icon through
 * a callback. Only icon changes fire a property change; the other fields are read by the view
 * after updateData.
 */
package com.dradatix.tidy.model.presentation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.model.PromotionCard;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class PromotionCardPresentationModel extends AbstractPresentationModel {

    private static final String TAG = PromotionCardPresentationModel.class.getName();
    private String promotionTitle;
    private String promotionCost;
    private Bitmap promotionIcon;
    private Drawable promotionCostBgDrawable;
    private String promotionExpiry;

    private PromoProvider promoProvider;

    /**
     * Casts to PromotionCard, so any other object throws ClassCastException; the index is not used
     * by either overload.
     */
    public void updateData(int i, Object object) {
        updateData(i, (PromotionCard) object);
    }

    public void updateData(int i, PromotionCard promoCard) {
        // let the card push its values into this model
        promoCard.update(this);

        // Read after update, so this value replaces any expiry the card set through
        // setPromotionExpiry.
        promotionExpiry = promoCard.getPromotionExpiry();

        // Without a promo provider, the background drawable and icon keep their previous values,
        // which belong to an earlier card if the model is reused.
        if (promoProvider != null) {
            promotionCostBgDrawable = promoProvider.getPromotionCostBgDrawableForPromotionCard(promoCard);

            promoProvider.retrieveIconForPromotionCard(promoCard, new DataProvider.DataProviderAdapter() {
                @Override
                public void onProviderBitmapGet(Bitmap bitmap) {
                    // The callback writes the field and fires the change itself, so the bound view
                    // redraws the icon whenever it arrives.
                    promotionIcon = bitmap;
                    PromotionCardPresentationModel.this.firePropertyChange("promotionIcon");
                }
            });
        }
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionCost() {
        return promotionCost;
    }

    public Bitmap getPromotionIcon() {
        return promotionIcon;
    }

    public Drawable getPromotionCostBgDrawable() {
        return promotionCostBgDrawable;
    }

    public String getPromotionExpiry() {
        return promotionExpiry;
    }

    /**
     * A null or empty expiry gives false, and any non-empty string gives true.
     */
    public boolean getShowExpiry() {
        return promotionExpiry != null && promotionExpiry.length() != 0;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setPromotionCost(String promotionCost) {
        this.promotionCost = promotionCost;
    }

    public void setPromotionIcon(Bitmap promotionIcon) {
        this.promotionIcon = promotionIcon;
        this.firePropertyChange("promotionIcon");
    }

    public void setPromotionExpiry(String promotionExpiry) {
        this.promotionExpiry = promotionExpiry;
    }

    public void setPromotionCostBgDrawable(Drawable promotionCostBgDrawable) {
        this.promotionCostBgDrawable = promotionCostBgDrawable;
    }
}
