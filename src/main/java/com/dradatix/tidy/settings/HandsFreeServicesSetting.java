package com.dradatix.tidy.settings;

import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.util.PermissionCheck;

/**
 * This class represents the hands free services setting.
 */
public class HandsFreeServicesSetting extends Setting {

    /**
     * This is a cached value. isEnabled() reloads it from preferences, and toggleSetting writes it
     * back.
     */
    private boolean isEnabled;

    private static final String TAG = HandsFreeServicesSetting.class.getName();

    private ZoneMonitor mZoneMonitor;
    private Preferences mPreferences;
    private TidyActivity mTidyActivity;
    private PermissionCheck mPermissionCheck;

    public HandsFreeServicesSetting(Preferences preferences,
                                    TidyActivity tidyActivity,
                                    ZoneMonitor zoneMonitor,
                                    PermissionCheck permissionCheck) {

        mPreferences = preferences;
        mTidyActivity = tidyActivity;
        mZoneMonitor = zoneMonitor;
        mPermissionCheck = permissionCheck;
    }

    /**
     * This method should toggle the physical setting.
     * Internal actions should be performed against the system as well
     * @param tidyActivity currently running activity
     */
    @Override
    public void toggleSetting(TidyActivity tidyActivity, SettingsToggleListener listener) {
        // Turning off stops monitoring at once and does not notify the listener.
        if(isEnabled){
            isEnabled = false;
            mZoneMonitor.stopMonitoring();
        } else {
            // Turning on succeeds only when every permission is granted. Otherwise the setting
            // stays off and the services request is raised.
            if(mPermissionCheck.isAllPermissionAllowed()) {
                isEnabled = true;
            } else {
                isEnabled = false;
                mPermissionCheck.requestServices();
            }
            // The listener is called without a null check on this path, so it must be non-null
            // when enabling.
            listener.onToggleFinished();
        }

        // A monitor configuration that fails the check vetoes an enable that had passed
        // permissions, and a toast tells the user why.
        if(!mZoneMonitor.checkConfig() && isEnabled){
            isEnabled = false;
            Toast.makeText(mTidyActivity, R.string.hands_free_unavailable_blue_dot_setting, Toast.LENGTH_LONG).show();
        }

        // Runs on every toggle. Its failures only show a toast and never change isEnabled.
        checkSecurityPolicies();
        // This saves the final state after all vetoes, not the state the user asked for.
        mPreferences.setHandsFree(isEnabled);
    }

    /**
     * This method should return true if the setting is currently set.
     * For example, if used to represent "Location Services".If the location services are on
     * this method should return true
     *
     * @return true if setting is in a toggled state
     */
    @Override
    public boolean isEnabled() {
        // Preferences are the source of truth here. Each call also starts monitoring when the
        // setting is on and the configuration checks out, so reading the value has a side effect.
        isEnabled = mPreferences.isHandsFreeEnabled();

        if(isEnabled && mZoneMonitor.checkConfig()) {
            mZoneMonitor.startMonitoring();
        }

        return isEnabled;
    }

    private void checkSecurityPolicies() {
        // Applies only to API level 21 and below. Newer levels skip the Play services security
        // provider update.
        if (Build.VERSION.SDK_INT <= 21) {
            try {
                ProviderInstaller.installIfNeeded(mTidyActivity.getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                Toast.makeText(mTidyActivity, R.string.google_play_service_cannot_repair, Toast.LENGTH_LONG).show();
            } catch (GooglePlayServicesNotAvailableException e) {
                Toast.makeText(mTidyActivity, R.string.google_play_service_unavailable, Toast.LENGTH_LONG).show();
            }
        }
    }
}
