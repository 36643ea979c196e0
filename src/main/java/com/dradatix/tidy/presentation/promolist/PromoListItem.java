/*
 * Wraps a PromotionEntity as a read-only snapshot for the promo list, copying its values into
 * final fields once at construction and adding a display string of locations. All the interface
 * setters are empty, so after construction the only state that can change is mLocations, through
 * setLocations. getPromotionDetails returns null for every item because the details are never read
 * from the source. The location ids array is kept as the same reference the source returned.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.models.data.PromotionEntity;

import java.util.Date;

public class PromoListItem implements PromotionEntity {

    private final String mPromotionButtonText;
    private final String mImageUrl;
    private final String mCardButtonText;
    private final String mIconUrl;
    private final String mCardIconUrl;
    private final String mType;
    private final String mSubtype;
    private final String mRewardType;
    private final String mPromotionId;
    private final String mPromotionConditions;
    private final Date mDateCreated;
    private final Date mDateExpires;
    private final String mPromotionTitle;
    private final int mDisplayOrder;
    private final boolean mAllLocations;
    private final String[] mLocationIds;

    /**
     * The only mutable field. PromoListModelImpl fills it after construction when the app has
     * multiple locations; otherwise it stays null.
     */
    private String mLocations;

    /**
     * Reads each source getter exactly once, so later changes to basePromo's scalar fields are not
     * seen here. basePromo must be non-null or the first call throws.
     */
    public PromoListItem(PromotionEntity basePromo) {

        mPromotionButtonText = basePromo.getPromotionButtonText();
        mImageUrl = basePromo.getImageUrl();
        mCardButtonText = basePromo.getCardButtonText();
        mIconUrl = basePromo.getIconUrl();
        mCardIconUrl = basePromo.getCardIconUrl();
        mType = basePromo.getType();
        mSubtype = basePromo.getSubtype();
        mRewardType = basePromo.getRewardType();
        mPromotionId = basePromo.getPromotionId();
        mPromotionConditions = basePromo.getPromotionConditions();
        mDateCreated = basePromo.getDateCreated();
        mDateExpires = basePromo.getDateExpires();
        mPromotionTitle = basePromo.getPromotionTitle();
        mDisplayOrder = basePromo.getDisplayOrder();
        mAllLocations = basePromo.isAllLocations();
        mLocationIds = basePromo.getLocationIds();

    }

    @Override
    public String getPromotionButtonText() {
        return mPromotionButtonText;
    }

    /**
     * Like every other setter from the interface below, this does nothing, so writes through a
     * PromotionEntity reference leave the item unchanged.
     */
    @Override
    public void setPromotionButtonText(String promotionButtonText) {
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
    }

    @Override
    public String getCardButtonText() {
        return mCardButtonText;
    }

    @Override
    public void setCardButtonText(String cardButtonText) {
    }

    @Override
    public String getPromotionDetails() {
        // Returns null whatever the source held, because the constructor does not capture
        // promotion details.
        return null;
    }

    @Override
    public void setPromotionDetails(String promotionDetails) {
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public void setType(String type) {
    }

    @Override
    public String getCardIconUrl() {
        return mCardIconUrl;
    }

    @Override
    public void setCardIconUrl(String cardIconUrl) {
    }

    @Override
    public String getRewardType() {
        return mRewardType;
    }

    @Override
    public void setRewardType(String rewardType) {
    }

    @Override
    public String getPromotionId() {
        return mPromotionId;
    }

    @Override
    public void setPromotionId(String promotionId) {
    }

    @Override
    public String getPromotionConditions() {
        return mPromotionConditions;
    }

    @Override
    public void setPromotionConditions(String promotionConditions) {
    }

    @Override
    public String getSubtype() {
        return mSubtype;
    }

    @Override
    public void setSubtype(String subtype) {
    }

    @Override
    public Date getDateCreated() {
        return mDateCreated;
    }

    @Override
    public void setDateCreated(Date dateCreated) {
    }

    @Override
    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    @Override
    public void setDisplayOrder(int displayOrder) {
    }

    @Override
    public String getPromotionTitle() {
        return mPromotionTitle;
    }

    @Override
    public void setPromotionTitle(String promotionTitle) {
    }

    @Override
    public Date getDateExpires() {
        return mDateExpires;
    }

    @Override
    public void setDateExpires(Date dateExpires) {
    }

    @Override
    public boolean isAllLocations() {
        return mAllLocations;
    }

    @Override
    public void setAllLocations(boolean allLocations) {
    }

    @Override
    public String[] getLocationIds() {
        // Returns the same array instance taken from the source, so a caller that changes its
        // elements changes this item too.
        return mLocationIds;
    }

    @Override
    public void setLocationIds(String[] locationIds) {
    }

    public String getLocations() {
        return mLocations;
    }

    /**
     * Holds a ready-made label such as "all locations" or "no locations" rather than ids.
     */
    public void setLocations(String locations) {
        mLocations = locations;
    }
}
