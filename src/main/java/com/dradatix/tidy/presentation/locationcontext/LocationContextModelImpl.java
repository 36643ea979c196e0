/*
 * Adapts the merchant and location services to the location-context model. Location lists come
 * from the merchant entity that MerchantContext supplies, cached or refreshed, and only its
 * location list reaches the caller. The three selection calls go straight to LocationContext,
 * which reports the chosen location to the given callback.
 */
package com.dradatix.tidy.presentation.locationcontext;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;

import java.util.List;

public class LocationContextModelImpl implements LocationContextModel {

    private MerchantContext mMerchantContext;
    private LocationContext mLocationContext;

    public LocationContextModelImpl(MerchantContext merchantContext, LocationContext locationContext) {
        mMerchantContext = merchantContext;
        mLocationContext = locationContext;
    }

    @Override
    public void getLocations(final AsyncResultCallback<List<MerchantLocationEntity>> listener, boolean forceRefresh) {
        // Wraps the caller's list callback so the merchant result is reduced to its locations;
        // failures are passed on unchanged.
        final AsyncResultCallback<MerchantEntity> locationListener = new AsyncResultCallback<MerchantEntity>() {
            @Override
            public void onSuccess(MerchantEntity result) {
                List<MerchantLocationEntity> locations = result.getLocations();
                listener.onSuccess(locations);
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        };

        // forceRefresh chooses MerchantContext.forceRefresh over getCurrent; both report to the
        // same wrapper, so the caller sees the same callback either way.
        if (forceRefresh) {
            mMerchantContext.forceRefresh(locationListener);
        } else {
            mMerchantContext.getCurrent(locationListener);
        }
    }

    @Override
    public void selectClosestLocation(AsyncResultCallback<MerchantLocationEntity> callback) {
        mLocationContext.autoSelectClosestMerchantLocation(callback);
    }

    @Override
    public void autoSelectLocation(AsyncResultCallback<MerchantLocationEntity> callback) {
        mLocationContext.autoSelectLastOrClosestMerchantLocation(callback);
    }

    /**
     * Takes no callback, so any outcome of the selection can only be observed through
     * LocationContext itself.
     */
    @Override
    public void selectLocation(MerchantLocationEntity location) {
        mLocationContext.selectLocation(location);
    }

}
