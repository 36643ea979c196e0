/*
 * Contract for holding the current merchant and its current location: initialising, storing,
 * deleting and updating the merchant, and updating the location with or without a given one, with
 * outcomes reported through DataManager listeners.
 */
package com.dradatix.tidy.domain.services;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.domain.models.data.MerchantLocation;

public interface MerchantManager {

    public Merchant getCurrentMerchant();
    public MerchantLocation getCurrentLocation();
    public void init(AsyncCallback listener);
    public void deleteCurrentMerchant();
    public void storeMerchant(Merchant merchant, DataManager.DataManagerListener listener);
    public void updateMerchant(DataManager.DataManagerListener listener, boolean forceUpdate);
    public void updateLocation(DataManager.DataManagerListener listener);
    public void updateLocation(MerchantLocation location, DataManager.DataManagerListener listener);
}
