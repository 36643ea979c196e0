/*
 * Stores promotion entities locally, read back all at once, filtered by one location id or across
 * all locations, and cleared by deleteAll.
 */
package com.dradatix.tidy.domain.interfaces.data;

import com.dradatix.tidy.domain.models.data.PromotionEntity;

import java.util.List;

public interface PromotionRepository {

    public void savePromotions(List<PromotionEntity> promotions);

    List<PromotionEntity> getAll();

    List<PromotionEntity> getByLocation(final String locationId);

    List<PromotionEntity> getByAllLocations();

    void deleteAll();

    boolean hasPromotions();

}
