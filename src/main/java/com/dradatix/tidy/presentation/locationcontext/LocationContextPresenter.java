/*
 * Presenter contract for the location-context screen: it refreshes and selects locations, opens
 * transaction details and follows the screen's resume and pause.
 */
package com.dradatix.tidy.presentation.locationcontext;

import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.presentation.BasePresenter;

public interface LocationContextPresenter extends BasePresenter<LocationContextView, LocationContextModel, LocationContextPresenter> {
    /**
     * forceRefresh is passed through to the model's getLocations.
     */
    void refreshLocations(boolean forceRefresh);

    void autoSelectClosestLocation();
    void autoSelectLocation();

    void selectLocation(MerchantLocationEntity location);
    void showTransactionDetails();

    @Override
    void onResume();

    @Override
    void onPause();
}
