/*
 * Describes a promotion as paired getters and setters, so callers can work with promotions without
 * depending on the Gson-bound Promotion class. The values include text strings, image URLs,
 * creation and expiry dates, an integer display order, and location scope. Scope is given both as
 * an all-locations flag and as an array of location ids.
 */
package com.dradatix.tidy.domain.models.data;

import java.util.Date;

public interface PromotionEntity {

    String getType();
    void setType(String type);

    String getRewardType();
    void setRewardType(String rewardType);

    String getPromotionId();
    void setPromotionId(String promotionId);

    String getPromotionConditions();
    void setPromotionConditions(String promotionConditions);

    String getSubtype();
    void setSubtype(String subtype);

    Date getDateCreated();
    void setDateCreated(Date dateCreated);

    /**
     * A primitive int, so an implementation cannot report a missing order; it reports 0 instead.
     */
    int getDisplayOrder();
    void setDisplayOrder(int displayOrder);

    String getPromotionTitle();
    void setPromotionTitle(String promotionTitle);

    String getIconUrl();
    void setIconUrl(String iconUrl);

    String getCardIconUrl();
    void setCardIconUrl(String cardIconUrl);

    String getImageUrl();
    void setImageUrl(String imageUrl);

    String getPromotionButtonText();
    void setPromotionButtonText(String promotionButtonText);

    String getCardButtonText();
    void setCardButtonText(String cardButtonText);

    String getPromotionDetails();
    void setPromotionDetails(String promotionDetails);

    boolean isAllLocations();
    void setAllLocations(boolean allLocations);

    /**
     * Arrays are mutable, so an implementation that returns its own field exposes its internal
     * state to the caller.
     */
    String[] getLocationIds();
    void setLocationIds(String[] locationIds);

    Date getDateExpires();
    void setDateExpires(Date dateExpires);
}
