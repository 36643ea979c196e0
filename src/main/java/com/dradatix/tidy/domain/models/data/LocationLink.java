package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An external page of a location: its id there and its URL.
 */
public class LocationLink implements Serializable {
    @Expose
    private String id;
    @Expose
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
