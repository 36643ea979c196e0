/*
 * Asynchronously obtains the device's current Android Location through a result callback.
 */
package com.dradatix.tidy.domain.interfaces;

import android.location.Location;

public interface CurrentLocationProvider {

    void getLocation(AsyncResultCallback<Location> callback);

}
