/*
 * Copies latitude and longitude from an Android Location once, at construction, into Gson-exposed
 * fields; a null location throws at once.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import android.location.Location;

import com.google.gson.annotations.Expose;

/**
 * Where the customer checked in.
 */
public class CheckinActionDetails extends ActionDetails {

    @Expose
    private double Latitude;

    @Expose
    private double Longitude;

    public CheckinActionDetails(final Location location) {

        Latitude = location.getLatitude();
        Longitude = location.getLongitude();
    }
}
