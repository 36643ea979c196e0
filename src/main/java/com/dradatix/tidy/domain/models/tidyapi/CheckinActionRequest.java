/*
 * Builds a check-in action request whose details come from a device location.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import android.location.Location;

import com.dradatix.tidy.domain.models.tidy.Action;

public class CheckinActionRequest extends ActionRequest {

    public CheckinActionRequest(final Location location) {

        // The details object is created before the super call runs, and this request becomes its
        // only holder.
        super(Action.ActionType.FACEBOOK_CHECKIN, new CheckinActionDetails(location));
    }

}
