/*
 * Supplies a one-shot current location by starting a single-mode LocationProviderRequest and
 * forwarding its location or its error to the caller's callback. The context and navigator given
 * at construction are passed to every request.
 */
package com.dradatix.tidy.infrastructure.provider;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.domain.interfaces.AsyncErrorCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;

public class CurrentLocationProviderImpl implements CurrentLocationProvider {
    private Context mContext;
    private Navigator mNavigator;

    public CurrentLocationProviderImpl(Context context, Navigator navigator) {
        mContext = context;
        mNavigator = navigator;
    }

    /**
     * Returns at once, and the result arrives later through listener.onSuccess or listener.onFail.
     * The request object is not kept, so nothing here can cancel it.
     */
    @Override
    public void getLocation(
            final AsyncResultCallback<Location> listener) {

        // The request starts itself on construction
        new LocationProviderRequest(mContext, LocationProviderRequest.LocationMode.SINGLE, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onSuccess(location);
            }
            }, new AsyncErrorCallback() {
            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        }, mNavigator);
    }
}
