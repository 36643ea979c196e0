/*
 * Computes the distance in metres between two latitude/longitude points by loading each into an
 * Android Location and calling distanceTo.
 */
package com.dradatix.tidy.domain.util;

import android.location.Location;

public class GeoUtils {

    public static float getDistance(double lat1, double lon1, double lat2, double lon2) {
        Location locationA = new Location("");
        Location locationB = new Location("");

        locationA.setLatitude(lat1);
        locationA.setLongitude(lon1);

        locationB.setLatitude(lat2);
        locationB.setLongitude(lon2);

        return locationA.distanceTo(locationB);
    }
}
