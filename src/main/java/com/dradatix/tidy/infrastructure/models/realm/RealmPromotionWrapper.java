/*
 * Exposes a RealmPromotion through the PromotionEntity interface, so domain code works without the
 * Realm type. Every accessor except the location-id pair forwards to the same-named method on the
 * inner object with no conversion. The location ids are the one place data changes shape. The
 * interface uses a String array, while the inner object stores a single comma-separated string.
 * Spring's StringUtils converts between the two on each read and write.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.models.data.PromotionEntity;

import java.util.Date;

import org.springframework.util.StringUtils;

public class RealmPromotionWrapper implements PromotionEntity {
    /**
     * The wrapper holds no state of its own, and every read and write lands on this object.
     */
    private RealmPromotion mInner;

    /**
     * The promotion is kept as given, with no copy and no null check.
     */
    public RealmPromotionWrapper(RealmPromotion promotion) {
        mInner = promotion;
    }

    @Override
    public String getPromotionButtonText() {
        return mInner.getPromotionButtonText();
    }

    @Override
    public void setPromotionButtonText(String promotionButtonText) {
        mInner.setPromotionButtonText(promotionButtonText);
    }

    @Override
    public String getImageUrl() {
        return mInner.getImageUrl();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        mInner.setImageUrl(imageUrl);
    }

    @Override
    public String getCardButtonText() {
        return mInner.getCardButtonText();
    }

    @Override
    public void setCardButtonText(String cardButtonText) {
        mInner.setCardButtonText(cardButtonText);
    }

    @Override
    public String getPromotionDetails() {
        return mInner.getPromotionDetails();
    }

    @Override
    public void setPromotionDetails(String promotionDetails) {
        mInner.setPromotionDetails(promotionDetails);
    }

    @Override
    public String getIconUrl() {
        return mInner.getIconUrl();
    }

    @Override
    public void setIconUrl(String iconUrl) {
        mInner.setIconUrl(iconUrl);
    }

    @Override
    public String getType() {
        return mInner.getType();
    }

    @Override
    public void setType(String type) {
        mInner.setType(type);
    }

    @Override
    public String getCardIconUrl() {
        return mInner.getCardIconUrl();
    }

    @Override
    public void setCardIconUrl(String cardIconUrl) {
        mInner.setCardIconUrl(cardIconUrl);
    }

    @Override
    public String getRewardType() {
        return mInner.getRewardType();
    }

    @Override
    public void setRewardType(String rewardType) {
        mInner.setRewardType(rewardType);
    }

    @Override
    public String getPromotionId() {
        return mInner.getPromotionId();
    }

    @Override
    public void setPromotionId(String promotionId) {
        mInner.setPromotionId(promotionId);
    }

    @Override
    public String getPromotionConditions() {
        return mInner.getPromotionConditions();
    }

    @Override
    public void setPromotionConditions(String promotionConditions) {
        mInner.setPromotionConditions(promotionConditions);
    }

    @Override
    public String getSubtype() {
        return mInner.getSubtype();
    }

    @Override
    public void setSubtype(String subtype) {
        mInner.setSubtype(subtype);
    }

    @Override
    public Date getDateCreated() {
        return mInner.getDateCreated();
    }

    @Override
    public void setDateCreated(Date dateCreated) {
        mInner.setDateCreated(dateCreated);
    }

    @Override
    public int getDisplayOrder() {
        return mInner.getDisplayOrder();
    }

    @Override
    public void setDisplayOrder(int displayOrder) {
        mInner.setDisplayOrder(displayOrder);
    }

    @Override
    public String getPromotionTitle() {
        return mInner.getPromotionTitle();
    }

    @Override
    public void setPromotionTitle(String promotionTitle) {
        mInner.setPromotionTitle(promotionTitle);
    }

    @Override
    public Date getDateExpires() {
        return mInner.getDateExpires();
    }

    @Override
    public void setDateExpires(Date dateExpires) {
        mInner.setDateExpires(dateExpires);
    }

    @Override
    public boolean isAllLocations() {
        return mInner.isAllLocations();
    }

    @Override
    public void setAllLocations(boolean allLocations) {
        mInner.setAllLocations(allLocations);
    }

    @Override
    public String[] getLocationIds() {
        // Splits on each comma without trimming, so "12,34" gives {"12","34"} and "12, 34" gives
        // {"12"," 34"}; a null stored value gives an empty array.
        return StringUtils.commaDelimitedListToStringArray(mInner.getLocationIds());
    }

    @Override
    public void setLocationIds(String[] locationIds) {
        // Joins with commas and no spaces, so {"12","34"} is stored as "12,34" and reads back as
        // the same two ids, while an id that itself contains a comma comes back split into two.
        String val = StringUtils.arrayToCommaDelimitedString(locationIds);
        mInner.setLocationIds(val);
    }

    /**
     * Not part of PromotionEntity; it returns the inner RealmPromotion, the same instance this
     * wrapper reads and writes, so changes through either one affect the same data.
     */
    public RealmPromotion getRealmPromotion() {
        return mInner;
    }
}
