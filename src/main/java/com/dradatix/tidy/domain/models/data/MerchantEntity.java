/*
 * Describes a merchant by id and name, with read-only access to its locations, menu items and a
 * settings map of arbitrary values.
 */
package com.dradatix.tidy.domain.models.data;

import java.util.List;
import java.util.Map;

public interface MerchantEntity {

    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    List<MerchantLocationEntity> getLocations();

    List<MenuItemEntity> getMenuItems();

    Map<String, Object> getSettings();
}
