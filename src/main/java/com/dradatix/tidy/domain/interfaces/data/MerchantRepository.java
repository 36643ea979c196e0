/*
 * Keeps the active merchant entity, with its locations and menu items: create builds a new entity,
 * saveActive stores it and deleteActive removes it. Locations can also be read or saved one at a
 * time by id, and getLocationsByIds takes any number of ids.
 */
package com.dradatix.tidy.domain.interfaces.data;

import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

import java.util.List;

public interface MerchantRepository {

    boolean hasMerchant();

    MerchantEntity getActive();

    MerchantEntity create();

    void saveActive(final MerchantEntity merchant);

    MerchantLocationEntity getLocationById(final String locationId);

    void saveLocation(final MerchantLocationEntity location);

    List<MerchantLocationEntity> getLocationsByIds(String... locationIds);

    List<MenuItemEntity> getMenuItems();

    void deleteActive();

    public List<MerchantLocationEntity> getLocations();
}
