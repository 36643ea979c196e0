/*
 * Maps a Promotion to and from RealmPromotion. Going to Realm, every text field passes through
 * notNull, so none is stored as null, while the dates, display order and all-locations flag are
 * copied directly. The location id array has no matching column, so it is joined into one
 * comma-delimited string on the way in and split back into an array on the way out. Reading back
 * does not apply the null-to-empty rule, so null text in a record stays null in the model.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.infrastructure.models.realm.RealmPromotion;

import org.springframework.util.StringUtils;

public class PromotionDataAdapter extends RealmDataAdapter<Promotion, RealmPromotion> {
    public PromotionDataAdapter(Promotion dataModel) {
        super(dataModel);
    }

    public PromotionDataAdapter() {
        super(new Promotion());
    }

    @Override
    public RealmPromotion softCopyTo(RealmPromotion to) {
        to.setPromotionButtonText(notNull(dataModel.getPromotionButtonText()));
        to.setImageUrl(notNull(dataModel.getImageUrl()));
        to.setCardButtonText(notNull(dataModel.getCardButtonText()));
        to.setPromotionDetails(notNull(dataModel.getPromotionDetails()));
        to.setIconUrl(notNull(dataModel.getIconUrl()));
        to.setType(notNull(dataModel.getType()));
        to.setCardIconUrl(notNull(dataModel.getCardIconUrl()));
        to.setRewardType(notNull(dataModel.getRewardType()));
        to.setPromotionId(notNull(dataModel.getPromotionId()));
        to.setPromotionConditions(notNull(dataModel.getPromotionConditions()));
        to.setSubtype(notNull(dataModel.getSubtype()));
        to.setDateCreated(dataModel.getDateCreated());
        to.setDisplayOrder(dataModel.getDisplayOrder());
        to.setPromotionTitle(notNull(dataModel.getPromotionTitle()));
        to.setDateExpires(dataModel.getDateExpires());
        to.setAllLocations(dataModel.isAllLocations());

        // Spring's arrayToCommaDelimitedString joins the ids, so {"12","40"} is stored as "12,40".
        // An id that itself contains a comma would come back as separate entries.
        to.setLocationIds(StringUtils.arrayToCommaDelimitedString(dataModel.getLocationIds()));

        return to;
    }

    @Override
    public Promotion softCopyFrom(RealmPromotion from) {
        dataModel.setPromotionButtonText(from.getPromotionButtonText());
        dataModel.setImageUrl(from.getImageUrl());
        dataModel.setCardButtonText(from.getCardButtonText());
        dataModel.setPromotionDetails(from.getPromotionDetails());
        dataModel.setIconUrl(from.getIconUrl());
        dataModel.setType(from.getType());
        dataModel.setCardIconUrl(from.getCardIconUrl());
        dataModel.setRewardType(from.getRewardType());
        dataModel.setPromotionId(from.getPromotionId());
        dataModel.setPromotionConditions(from.getPromotionConditions());
        dataModel.setSubtype(from.getSubtype());
        dataModel.setDateCreated(from.getDateCreated());
        dataModel.setDisplayOrder(from.getDisplayOrder());
        dataModel.setPromotionTitle(from.getPromotionTitle());
        dataModel.setDateExpires(from.getDateExpires());
        dataModel.setAllLocations(from.isAllLocations());

        // commaDelimitedListToStringArray splits the stored string back, so "12,40" yields
        // {"12","40"}. The model receives a new array, not the one that was originally written.
        dataModel.setLocationIds(StringUtils.commaDelimitedListToStringArray(from.getLocationIds()));

        return dataModel;
    }
}
