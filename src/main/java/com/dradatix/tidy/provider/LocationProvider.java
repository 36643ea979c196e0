/*
 * Hands out LocationProviderRequest objects bound to the provider's context, in one of two modes.
 * CONTINUOUS requests pass null as the completion callback. SINGLE requests carry the caller's
 * AsyncCallback together with the LocationListener. Each call builds a new request object.
 */
package com.dradatix.tidy.provider;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;

public class LocationProvider extends DataProvider {
    private static final String TAG = LocationProvider.class.getName();

    public LocationProviderRequest requestLocationUpdate(Navigator navigator,
                                                         LocationListener locationListener) {

        return new LocationProviderRequest(getContext(),
                LocationProviderRequest.LocationMode.CONTINUOUS,
                locationListener, null, navigator);
    }

    public LocationProviderRequest requestCurrentLocation(Navigator navigator,
                                                          LocationListener locationListener,
                                                          AsyncCallback onCompleteListener) {
        return new LocationProviderRequest(getContext(),
                LocationProviderRequest.LocationMode.SINGLE,
                locationListener, onCompleteListener, navigator);
    }
}
