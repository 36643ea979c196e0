/*
 * Static helpers that check whether the app holds the permissions the zone features need, and
 * request the missing ones. The check methods test fixed groups through ContextCompat.
 * requestPermissions asks only for those not yet granted.
 */
package com.zendezo.bluedottriggers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
  private static final String TAG = Permissions.class.getSimpleName();

  /**
   * Fine location plus both Bluetooth permissions; each is checked in turn and the first missing
   * one ends the check.
   */
  public static boolean hasAllRequiredPermissions(Context context) {
    return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
        hasPermission(context, Manifest.permission.BLUETOOTH_ADMIN) &&
        hasPermission(context, Manifest.permission.BLUETOOTH);
  }

  public static boolean hasBeaconRequiredPermissions(Context context) {
    return hasPermission(context, Manifest.permission.BLUETOOTH) &&
        hasPermission(context, Manifest.permission.BLUETOOTH_ADMIN);
  }

  public static boolean hasLocationRequiredPermissions(Context context) {
    return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private static boolean hasPermission(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The request code is passed through unchanged, so the result arrives in the activity's
   * onRequestPermissionsResult with it. Example: asked for BLUETOOTH and BLUETOOTH_ADMIN with
   * BLUETOOTH already granted, only BLUETOOTH_ADMIN is sent and grantResults holds one entry.
   */
  public static void requestPermissions(Activity activity, String[] permissions, int request) {
    List<String> permissionsRequired = new ArrayList<>();
    for (String permission : permissions) {
      if (!hasPermission(activity, permission)) {
        permissionsRequired.add(permission);
        Log.d(TAG, "Requesting permission " + permission);
      }
    }
    ActivityCompat.requestPermissions(activity,
        permissionsRequired.toArray(new String[permissionsRequired.size()]), request);
  }
}
