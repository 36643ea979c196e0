/*
 * Holds one promotion as read from or written to JSON with Gson, and exposes it through
 * PromotionEntity's getters and setters. Every persisted field carries @Expose, which matters when
 * the Gson instance is built to skip unannotated fields; TAG has no annotation and is static, so
 * it never appears in JSON. Fields cover identity and classification, creation and expiry dates,
 * ordering, display text and image URLs, and where the promotion applies. Accessors read and write
 * the fields directly, with no validation or conversion. isNull returning false separates a real
 * promotion from a NullDataModel.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class Promotion extends DataModel implements PromotionEntity {
    private static final String TAG = Promotion.class.getName();

    /**
     * Type, rewardType and subtype are free strings; no value set is checked here.
     */
    @Expose
    private String type;

    @Expose
    private String rewardType;

    @Expose
    private String promotionId;

    @Expose
    private String subtype;

    /**
     * How these dates are written and parsed depends on the date format configured on the Gson
     * instance.
     */
    @Expose
    private Date dateCreated;

    @Expose
    private Date dateExpires;

    /**
     * Promotion has an implicit no-arg constructor, so when JSON omits this key Gson leaves it at
     * 0. Two promotions that both omit it tie at 0.
     */
    @Expose
    private int displayOrder;

    @Expose
    private String promotionConditions; //text details for terms and conditions

    @Expose
    private String promotionTitle; //Basic title for promotion

    @Expose
    private String iconUrl; //small icon representing promotion

    @Expose
    private String cardIconUrl; //display on card

    @Expose
    private String imageUrl; //full url of optional promotion image

    @Expose
    private String promotionButtonText; //text for promotion button

    @Expose
    private String cardButtonText; //text for card button

    @Expose
    private String promotionDetails; //descriptive text

    /**
     * When absent from JSON this stays false; the code does not tie its value to the contents of
     * locationIds.
     */
    @Expose
    private boolean allLocations; //applicable to all locations

    /**
     * Stays null when the JSON lacks this key, so callers must check for null before iterating.
     */
    @Expose
    private String[] locationIds; //applicable for these stores

    @Override
    public String getPromotionButtonText() {

        return promotionButtonText;
    }

    @Override
    public void setPromotionButtonText(final String promotionButtonText) {

        this.promotionButtonText = promotionButtonText;
    }

    @Override
    public String getImageUrl() {

        return imageUrl;
    }

    @Override
    public void setImageUrl(final String imageUrl) {

        this.imageUrl = imageUrl;
    }

    @Override
    public String getCardButtonText() {

        return cardButtonText;
    }

    @Override
    public void setCardButtonText(final String cardButtonText) {

        this.cardButtonText = cardButtonText;
    }

    @Override
    public String getPromotionDetails() {

        return promotionDetails;
    }

    @Override
    public void setPromotionDetails(final String promotionDetails) {

        this.promotionDetails = promotionDetails;
    }

    @Override
    public String getIconUrl() {

        return iconUrl;
    }

    @Override
    public void setIconUrl(final String iconUrl) {

        this.iconUrl = iconUrl;
    }

    @Override
    public String getType() {

        return type;
    }

    @Override
    public void setType(final String type) {

        this.type = type;
    }

    @Override
    public String getCardIconUrl() {

        return cardIconUrl;
    }

    @Override
    public void setCardIconUrl(final String cardIconUrl) {

        this.cardIconUrl = cardIconUrl;
    }

    @Override
    public String getRewardType() {

        return rewardType;
    }

    @Override
    public void setRewardType(final String rewardType) {

        this.rewardType = rewardType;
    }

    @Override
    public String getPromotionId() {

        return promotionId;
    }

    @Override
    public void setPromotionId(final String promotionId) {

        this.promotionId = promotionId;
    }

    @Override
    public String getPromotionConditions() {

        return promotionConditions;
    }

    @Override
    public void setPromotionConditions(final String promotionConditions) {

        this.promotionConditions = promotionConditions;
    }

    @Override
    public String getSubtype() {

        return subtype;
    }

    @Override
    public void setSubtype(final String subtype) {

        this.subtype = subtype;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so changing the result changes this
     * promotion.
     */
    @Override
    public Date getDateCreated() {

        return dateCreated;
    }

    /**
     * Stores the caller's Date reference; later changes to that object show up here.
     */
    @Override
    public void setDateCreated(final Date dateCreated) {

        this.dateCreated = dateCreated;
    }

    @Override
    public int getDisplayOrder() {

        return displayOrder;
    }

    @Override
    public void setDisplayOrder(final int displayOrder) {

        this.displayOrder = displayOrder;
    }

    @Override
    public String getPromotionTitle() {

        return promotionTitle;
    }

    @Override
    public void setPromotionTitle(final String promotionTitle) {

        this.promotionTitle = promotionTitle;
    }

    @Override
    public Date getDateExpires() {

        return dateExpires;
    }

    @Override
    public void setDateExpires(final Date dateExpires) {

        this.dateExpires = dateExpires;
    }

    @Override
    public boolean isAllLocations() {

        return allLocations;
    }

    @Override
    public void setAllLocations(final boolean allLocations) {

        this.allLocations = allLocations;
    }

    /**
     * Returns the internal array, not a copy; writing to an element alters this promotion's
     * location list.
     */
    @Override
    public String[] getLocationIds() {

        return locationIds;
    }

    /**
     * Keeps the caller's array reference, so the caller and this object share one array
     * afterwards.
     */
    @Override
    public void setLocationIds(final String[] locationIds) {

        this.locationIds = locationIds;
    }

    /**
     * Always false for a loaded promotion; only NullDataModel answers true.
     */
    @Override
    public boolean isNull() {

        return false;
    }
}
