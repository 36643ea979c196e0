/*
 * Reads the device's ANDROID_ID from the system's secure settings, returning the fixed text
 * ANDROID when that setting is null or empty.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.provider.Settings;

public class DeviceId {
    public static String getDeviceId(Context context) {

        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (android_id == null || android_id.isEmpty()) {
            android_id = "ANDROID";
        }

        return android_id;
    }


}
