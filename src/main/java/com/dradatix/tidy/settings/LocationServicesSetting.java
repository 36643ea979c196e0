package com.dradatix.tidy.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dradatix.tidy.activity.LocationServicesActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.android.ActivityResultListener;

public class LocationServicesSetting extends Setting {

    /**
     * This method should return true if the setting is currently set.
     * For example, if used to represent "Location Services".If the location services are on
     * this method should return true
     * @return true if setting is in a toggled state
     */
    @Override
    public boolean isEnabled() {
        // Only the GPS provider is checked, so network-based location counts as off.
        LocationManager locationManager = (LocationManager) TidyApplication.currentApplication()
                .getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * This method should toggle the physical setting.
     * Internal actions should be performed against the system as well
     * @param tidyActivity currently running activity
     */
    @Override
    public void toggleSetting(TidyActivity tidyActivity, final SettingsToggleListener listener) {
        // The actual change happens in LocationServicesActivity. This method only reports that the
        // screen was left.
        Intent locationServicesIntent = new Intent(tidyActivity, LocationServicesActivity.class);
        ActivityResultListener activityResultListener = new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // Fires for any result code, including cancel. Callers should read isEnabled()
                // again to learn the outcome.
                if(listener!=null){
                    listener.onToggleFinished();
                }
            }
        };
        // The listener is registered before the activity starts, so the result cannot arrive
        // unhandled. Request code 0 is not checked.
        tidyActivity.setResultListener(activityResultListener);
        tidyActivity.startActivityForResult(locationServicesIntent, 0);
    }
}
