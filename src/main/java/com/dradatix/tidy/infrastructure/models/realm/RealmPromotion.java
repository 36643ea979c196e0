/*
 * Stores one promotion as a Realm object: texts, image and icon URLs, type fields, display order,
 * creation and expiry dates, and the locations it applies to. Fields marked @Expose are the ones a
 * Gson built with excludeFieldsWithoutExposeAnnotation reads and writes. allLocations and
 * locationIds lack that mark, so such a Gson skips them. The location ids are kept as one
 * comma-separated string, which RealmPromotionWrapper splits into an array and joins back. Every
 * accessor simply reads or assigns its field.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

import java.util.Date;

public class RealmPromotion extends RealmObject {
    @Expose
    private String promotionButtonText;
    @Expose
    private String imageUrl;
    @Expose
    private String cardButtonText;
    @Expose
    private String promotionDetails;
    @Expose
    private String iconUrl;
    @Expose
    private String type;
    @Expose
    private String cardIconUrl;
    @Expose
    private String rewardType;
    @Expose
    private String promotionId;
    @Expose
    private String promotionConditions;
    @Expose
    private String subtype;
    /**
     * Dates are held as java.util.Date objects, and their JSON form depends on how the Gson that
     * handles them is configured.
     */
    @Expose
    private Date dateCreated;
    /**
     * Nothing here sorts by this number or checks its range, and a new object starts at 0.
     */
    @Expose
    private int displayOrder;
    @Expose
    private String promotionTitle;
    @Expose
    private Date dateExpires;
    /**
     * With an Expose-only Gson this flag is not read from JSON, so it stays false unless set
     * through setAllLocations.
     */
    private boolean allLocations;
    /**
     * Comma-separated ids, for example "12,34", which RealmPromotionWrapper.getLocationIds turns
     * into {"12","34"}; the value is null until set.
     */
    private String locationIds;

    public boolean isAllLocations() {
        return allLocations;
    }

    public void setAllLocations(boolean allLocations) {
        this.allLocations = allLocations;
    }

    /**
     * Returns the raw joined string, while RealmPromotionWrapper gives the ids as separate array
     * entries.
     */
    public String getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(String locationIds) {
        this.locationIds = locationIds;
    }

    public String getPromotionButtonText() {
        return promotionButtonText;
    }

    public void setPromotionButtonText(String promotionButtonText) {
        this.promotionButtonText = promotionButtonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCardButtonText() {
        return cardButtonText;
    }

    public void setCardButtonText(String cardButtonText) {
        this.cardButtonText = cardButtonText;
    }

    public String getPromotionDetails() {
        return promotionDetails;
    }

    public void setPromotionDetails(String promotionDetails) {
        this.promotionDetails = promotionDetails;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardIconUrl() {
        return cardIconUrl;
    }

    public void setCardIconUrl(String cardIconUrl) {
        this.cardIconUrl = cardIconUrl;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionConditions() {
        return promotionConditions;
    }

    public void setPromotionConditions(String promotionConditions) {
        this.promotionConditions = promotionConditions;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public Date getDateExpires() {
        return dateExpires;
    }

    public void setDateExpires(Date dateExpires) {
        this.dateExpires = dateExpires;
    }
}
