/*
 * Builds the User-Agent string that identifies the app, Android level, screen density and device
 * model. The string is put together on first request and then cached in this instance, as is the
 * app version it includes. The format is "Tidy/<versionName> (Android/<SDK_INT>,
 * Density/<density>, Device/<model>)".
 */
package com.dradatix.tidy.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

public class UserAgentProviderImpl implements UserAgentProvider {
    private static final String TAG = UserAgentProviderImpl.class.getSimpleName();
    private Context mContext;
    private String mVersion;
    private String mUserAgent;

    public UserAgentProviderImpl(Context context) {
        this.mContext = context;
    }

    private String getDensity() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The density is a float, so a density of 2 prints as "Density/2.0".
        return "Density/" + metrics.density;
    }

    private String getDevice() {
        String model = Build.MODEL;
        if (model==null) {
            model = "UNKNOWN";
        }
        // Spaces become underscores so the model stays one token; "Model X" becomes
        // "Device/Model_X".
        return "Device/" + model.replace(' ', '_');
    }

    private String getBuildVersion() {
        // Looked up only once; a failed lookup stores "UNKNOWN", which is cached too, so it is not
        // retried.
        if (mVersion == null) {
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                mVersion = "UNKNOWN";

            }
        }
        return mVersion;
    }

    private String getTidyVersion() {
        return "Tidy/" + getBuildVersion();
    }

    private String getAndroidVersion() {
        return "Android/" + Build.VERSION.SDK_INT;
    }

    @Override
    public String provideUserAgent() {
        // Cached after the first call, so a later change in density is not reflected in the
        // string.
        if (mUserAgent == null) {
            mUserAgent = getTidyVersion() + " (" + getAndroidVersion() + ", " + getDensity() + ", " + getDevice() + ")";
        }
        return mUserAgent;
    }
}
