package com.dradatix.tidy.settings;

import com.dradatix.tidy.activity.TidyActivity;

/**
 * This is an abstract class that represents system settings.
 */
public abstract class Setting {

    /**
     * This method should return true if the setting is currently set.
     * For example, if used to represent "Location Services".If the location services are on
     * this method should return true
     * @return true if setting is in a toggled state
     */
    public abstract boolean isEnabled();

    /**
     * This method should toggle the physical setting.
     * Internal actions should be performed against the system as well
     * @param activity currently running activity
     */
    public abstract void toggleSetting(TidyActivity activity, SettingsToggleListener listener);

    /**
     * Completion callback for toggleSetting. Some implementations accept a null listener and skip
     * the callbacks, and some call them synchronously.
     */
    public interface SettingsToggleListener {
        public void onToggleFinished();

        public void onToggleFailed(String err);

    }
}
