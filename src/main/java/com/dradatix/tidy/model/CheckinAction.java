/*
 * Wraps an Action whose attribute map may define a circular check-in area, and tests whether a map
 * position lies inside it. The constructor reads span, latitude and longitude. Without a span
 * there is no centre, every position counts as in bounds, and the radius defaults to 500.
 */
package com.dradatix.tidy.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.LinkedTreeMap;
import com.dradatix.tidy.domain.models.tidy.Action;

public class CheckinAction extends Action {
    private static final String KEY_SPAN = "Span";
    private static final String KEY_LAT = "Lat";
    private static final String KEY_LNG = "Lng";

    private int mRadius;
    private Location mCenter;

    public CheckinAction(Action action) {
        super(action);

        LinkedTreeMap<String, String> attrs = getAttrs();

        // Only the span key is tested here; once it exists, Lat and Lng must also be present and
        // parseable, or the constructor throws.
        if (!attrs.containsKey(KEY_SPAN)){
            mRadius = 500;
        }else{
            mRadius =  Integer.valueOf(attrs.get(KEY_SPAN));
            float lat = Float.valueOf(attrs.get(KEY_LAT));
            float lng = Float.valueOf(attrs.get(KEY_LNG));

            mCenter = new Location("center");
            mCenter.setLatitude(lat);
            mCenter.setLongitude(lng);
        }
    }

    public boolean isInBounds(LatLng position) {
        boolean inBounds = true;
        if (mCenter != null) {
            Location start = new Location("start");
            start.setLatitude(position.latitude);
            start.setLongitude(position.longitude);
            // distanceTo gives metres, and the comparison is strict: with span 500, a distance of
            // 499.9 is inside, while exactly 500 is outside.
            float distance = start.distanceTo(mCenter);
            inBounds = distance < mRadius;
        }

        return inBounds;
    }

    public boolean hasBounds() {
        return mCenter != null;
    }

    public int getSpan() {
        return mRadius;
    }
}
