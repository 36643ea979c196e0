/*
 * One merchant menu entry read by Gson. MenuItemEntity lets code use it without the concrete type,
 * and Serializable lets it be put in a Bundle or Intent. The fields map one to one onto their
 * accessors with no conversion.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Gson model of one merchant menu entry (a concrete type for Merchant.menuItems).
 */
public class MenuItem implements MenuItemEntity, Serializable {
    @Expose
    private String ref;
    /**
     * A missing key leaves the primitive at 0, so such items share order 0.
     */
    @Expose
    private int order;
    @Expose
    private String title;
    @Expose
    private String iconURL;
    /**
     * Kept as the server's string; nothing here parses it into a color value.
     */
    @Expose
    private String color;
    @Expose
    private String iconName;
    /**
     * Free-form values use Gson's default types: JSON numbers become Double and objects become
     * maps. For example, {"price": 3} stores 3.0 as a Double, not an Integer.
     */
    @Expose
    private HashMap<String, Object> details;

    @Override
    public String getRef() {
        return ref;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getIconURL() {
        return iconURL;
    }

    @Override
    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String getIconName() {
        return iconName;
    }

    @Override
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return details;
    }

    @Override
    public void setDetails(HashMap<String, Object> details) {
        this.details = details;
    }
}
