/*
 * Creates the activity's three settings once in the constructor and keeps them in an EnumMap keyed
 * by SettingKey. Callers can list them in key order or fetch one by key. The Facebook setting is
 * passed in, while the location and hands-free settings are created here.
 */
package com.dradatix.tidy;

import android.app.Activity;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.HandsFreeServicesSetting;
import com.dradatix.tidy.settings.LocationServicesSetting;
import com.dradatix.tidy.settings.Setting;
import com.dradatix.tidy.util.PermissionCheck;
import com.google.common.collect.ImmutableList;

import java.util.EnumMap;

/**
 * The user-facing settings of one activity, listed in SettingKey order.
 */
public class SettingsManager {

    /**
     * Declaration order is the list order, because EnumMap iterates its keys in ordinal order.
     */
    public enum SettingKey {
        FACEBOOK_CONNECT,
        LOCATION_SERVICES,
        HANDS_FREE
    }

    private final EnumMap<SettingKey, Setting> mSettings = new EnumMap<>(SettingKey.class);

    public SettingsManager(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService,
                           Activity context, FacebookConnectSetting settingFacebookConnect, Preferences preferences,
                           TidyActivity tidyActivity, ZoneMonitor zoneMonitor, MerchantContext merchantContext,
                           PermissionCheck permissionCheck) {
        // The zone monitor gets the merchant context before it is handed to
        // HandsFreeServicesSetting.
        zoneMonitor.setConfig(merchantContext);
        mSettings.put(SettingKey.FACEBOOK_CONNECT, settingFacebookConnect);
        mSettings.put(SettingKey.LOCATION_SERVICES, new LocationServicesSetting());
        mSettings.put(SettingKey.HANDS_FREE,
                new HandsFreeServicesSetting(preferences, tidyActivity, zoneMonitor, permissionCheck));
    }

    public ImmutableList<Setting> getSettingsList() {
        // A snapshot, so later changes to the map would not show in it. ImmutableList.copyOf
        // throws on null elements, so settingFacebookConnect must not be null.
        return ImmutableList.copyOf(mSettings.values());
    }

    public Setting getSettingForKey(SettingKey key) {
        // Every key is filled in the constructor, so null comes back only if the stored setting
        // itself was null.
        return mSettings.get(key);
    }
}
