package com.dradatix.tidy.util;

import android.content.Intent;

import com.dradatix.tidy.activity.TidyActivity;
import com.zendezo.bluedottriggers.PermissionRequestActivity;
import com.zendezo.bluedottriggers.Permissions;

/**
 * Checks and asks for the permissions hands-free services need (location and Bluetooth), through
 * the zone-trigger SDK's permission screen.
 */
public class PermissionCheck {

    private static final int REQUEST_ALL_PERMISSIONS = 7838;

    private final TidyActivity mActivity;

    public PermissionCheck(TidyActivity activity) {
        mActivity = activity;
    }

    public boolean isAllPermissionAllowed() {
        return Permissions.hasAllRequiredPermissions(mActivity);
    }

    /**
     * Opens the permission screen with no set chosen, so it asks for the full set.
     */
    public void requestServices() {
        mActivity.startActivityForResult(new Intent(mActivity, PermissionRequestActivity.class), REQUEST_ALL_PERMISSIONS);
    }
}
