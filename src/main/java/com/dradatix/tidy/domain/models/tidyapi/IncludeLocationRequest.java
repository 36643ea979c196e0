package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

/**
 * Names the location (id) a promotion or item action happens at.
 */
public class IncludeLocationRequest {

    @Expose
    private String Location;

    public IncludeLocationRequest(final String location) {

        Location = location;
    }
}
