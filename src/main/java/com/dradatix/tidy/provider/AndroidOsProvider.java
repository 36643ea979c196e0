/*
 * Implements AndroidOs by building Intents and starting them from the held Activity: opening the
 * dialer, a web page, a map search or an app launch, and checking whether a package is installed.
 * The static helpers take the Activity or Context as an argument, so other classes can use them
 * without an instance. When a package has no launch intent, getApplicationIntent falls back to a
 * market details page.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.AndroidOs;

import java.util.Map;

public class AndroidOsProvider implements AndroidOs {

	private static final String TAG = AndroidOsProvider.class.getName();
	private final Activity mActivity;
	
	public AndroidOsProvider(Activity activity) {
		mActivity = activity;
	}

	public void startActivity(Class activityClass) throws RuntimeException {
		startActivity(activityClass, null);
	}
	
	/**
	 * With a null activity it uses the application's current activity, which must then be a
	 * TidyActivity or the cast throws ClassCastException.
	 */
	public static void startActivity(Class activityClass, TidyActivity activity) throws RuntimeException {
		if (activity == null) {
			activity = (TidyActivity) TidyApplication.currentApplication().currentActivity();	
		}
		
		Intent intent = new Intent(activity, activityClass);
		try {
			activity.startActivity(intent);
		} catch (RuntimeException ex) {
			// Logs and rethrows, so callers still see the failure; String.valueOf keeps a null
			// message from breaking the log call.
			Log.e(TAG, String.valueOf(ex.getMessage()));
			throw ex;
		}
	}

    @Override
    public void requestPhoneCall(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; the
        // number is inserted without encoding.
        String uriString = String.format("tel:%s", phoneNumber);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
        mActivity.startActivity(callIntent);
    }

    @Override
    public void openWebLink(String webLink) {
        if (!webLink.startsWith("http://") && !webLink.startsWith("https://")) {
            webLink = String.format("http://%s", webLink);
        }
        // An invalid URL is dropped silently: nothing starts and the caller is not told.
        if (URLUtil.isValidUrl(webLink)) {
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
            mActivity.startActivity(browserIntent);
        }
    }

    @Override
    public void openGoogleMapsAtAddress(String address) {
        // geo:0,0 with q= searches for the address. The address is URL encoded before insertion.
        String uriString = String.format("geo:0,0?q=%s", Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        mActivity.startActivity(intent);
    }

    @Override
    public boolean isPackageInstalled(String packagename) {
        return isPackageInstalled(packagename, mActivity);
    }
    
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        // GET_ACTIVITIES only adds activity data to the lookup; the answer comes from whether
        // NameNotFoundException is thrown.
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public Intent getApplicationIntent(String packageName, Map<String, String> extras, String action) {
        return getApplicationIntent(packageName, extras, action, mActivity);
    }

    public static Intent getApplicationIntent(String packageName, Map<String, String> extras, String action, Context context) {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(packageName);

        // A null launch intent means the package is missing or has no launcher entry, so a market
        // details page for it is returned instead; extras and action are not applied in that case.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("market://details?id=%s", packageName)));
        } else {
            // A non-null action replaces the launch intent with a bare Intent carrying only that
            // action and no target package, so the system resolves it by action.
            if (action != null) {
                intent = new Intent();
                intent.setAction(action);
            }

            // Each map entry becomes a String extra on whichever intent was chosen above.
            if (extras != null) {
                for (String key : extras.keySet()) {
                    String extra = extras.get(key);
                    intent.putExtra(key, extra);
                }
            }
        }
        return intent;
    }

}
