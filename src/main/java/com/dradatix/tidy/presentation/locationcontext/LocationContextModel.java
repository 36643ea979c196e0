/*
 * Declares the model side of the location-context screen: loading the merchant's locations, either
 * cached or refreshed, and choosing a location automatically or by hand, with results reported
 * through callbacks.
 */
package com.dradatix.tidy.presentation.locationcontext;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface LocationContextModel extends BaseModel<LocationContextPresenter,LocationContextModel> {
    /**
     * forceRefresh true asks for fresh merchant data rather than the current copy.
     */
    void getLocations(AsyncResultCallback<List<MerchantLocationEntity>> listener, boolean forceRefresh);
    void selectClosestLocation(AsyncResultCallback<MerchantLocationEntity> resultCallback);
    void autoSelectLocation(AsyncResultCallback<MerchantLocationEntity> resultCallback);
    void selectLocation(MerchantLocationEntity location);
}
