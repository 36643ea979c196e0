/*
 * Describes one menu entry: a reference, a sort order, a title, an icon given by URL or by name, a
 * color string and a details map with arbitrary values.
 */
package com.dradatix.tidy.domain.models.data;

import java.util.HashMap;

public interface MenuItemEntity {
    String getRef();

    void setRef(String ref);

    int getOrder();

    void setOrder(int order);

    String getTitle();

    void setTitle(String title);

    String getIconURL();

    void setIconURL(String iconURL);

    String getColor();

    void setColor(String color);

    String getIconName();

    void setIconName(String iconName);

    /**
     * Typed as HashMap rather than Map, so implementations must supply exactly that map type.
     */
    HashMap<String, Object> getDetails();

    void setDetails(HashMap<String, Object> objectTypeHashMap);
}
