/*
 * A screen-less activity that checks and requests one of three permission sets, then finishes with
 * a result. onStart reads which set from the PERMISSIONS extra. If everything is already granted
 * it returns 1 at once, otherwise it asks the system. The answer arrives in
 * onRequestPermissionsResult. The result code 1 is not Activity.RESULT_OK (-1), so callers must
 * test for 1.
 */
package com.zendezo.bluedottriggers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class PermissionRequestActivity extends Activity implements DialogInterface.OnClickListener {
  /**
   * Key of the int extra that picks the permission set.
   */
  private static final String PERMISSIONS = "com.zendezo.bluedottriggers.PermissionRequestActivity.PERMISSIONS";

  // Permission sets passed in the PERMISSIONS extra: 1 = location, 2 = beacons, anything else = all
  public static void requestLocationPermissions(Activity currentActivity) {
    // On versions below M nothing starts and no activity result ever comes back to the caller.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent(currentActivity, PermissionRequestActivity.class);
      intent.putExtra(PERMISSIONS, 1);
      // The caller's onActivityResult sees request code 7839 and result 1 or RESULT_CANCELED.
      currentActivity.startActivityForResult(intent, 7839);
    }
  }

  private static final String TAG = PermissionRequestActivity.class.getSimpleName();

  @Override
  protected void onStart() {
    super.onStart();
    // With no extra the default 3 falls into the final branch, which asks for all permissions.
    int permissions = getIntent().getIntExtra(PERMISSIONS, 3);
    if (permissions == 2) {
      if (Permissions.hasBeaconRequiredPermissions(this)) {
        // Finishing from onStart before any request means the caller gets its result without a
        // prompt.
        setResult(1);
        finish();
      }
      else {
        requestBeaconPermissions();
      }
    }
    else if (permissions == 1) {
      if (Permissions.hasLocationRequiredPermissions(this)) {
        setResult(1);
        finish();
      }
      else {
        requestLocationPermissions();
      }
    }
    else {
      if (Permissions.hasAllRequiredPermissions(this)) {
        setResult(1);
        finish();
      }
      else {
        requestAllPermissions();
      }
    }
  }

  // Request codes: 7838 = all, 7839 = location, 7840 = beacons
  private void requestAllPermissions() {
    Permissions.requestPermissions(this, new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN}, 7838);
  }

  private void requestBeaconPermissions() {
    // Bluetooth permissions only.
    Permissions.requestPermissions(this, new String[] {
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN
    }, 7840);
  }

  private void requestLocationPermissions() {
    // Asks for coarse as well as fine location, while the check in onStart looks only at fine.
    Permissions.requestPermissions(this, new String[] {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    }, 7839);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Any grant ends the same way, whichever request it answered.
    if (allPermissionsGranted(grantResults)) {
      setResult(1);
      finish();
    }
    else {
      // A refusal of location or beacon permissions cancels at once; only the all-permissions
      // request offers a retry prompt.
      switch (requestCode) {
        case 7839:
          Log.d(TAG, "onRequestPermissionsResult: REQUEST_LOCATION_PERMISSIONS");
          setResult(RESULT_CANCELED);
          finish();
          break;
        case 7840:
          Log.d(TAG, "onRequestPermissionsResult: REQUEST_BEACON_PERMISSIONS");
          setResult(RESULT_CANCELED);
          finish();
          break;
        case 7838:
          Log.d(TAG, "onRequestPermissionsResult: REQUEST_ALL_PERMISSIONS");
          // The activity itself handles both buttons in onClick.
          new AlertDialog.Builder(this)
              .setMessage("Sorry, but you need to approve the permissions to continue. Do this now?")
              .setPositiveButton("Yes", this)
              .setNegativeButton("No", this)
              .create().show();
          break;
      }
    }
  }

  private static boolean allPermissionsGranted(int[] grantResults) {
    // An empty array, as given when the request is interrupted, counts as a refusal.
    if (grantResults.length == 0) return false;
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) return false;
    }
    return true;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Yes asks again with the same code 7838, so refusing again shows the prompt again; No
    // cancels. Other button values do nothing.
    switch (which) {
      case Dialog.BUTTON_POSITIVE:
        requestAllPermissions();
        break;
      case Dialog.BUTTON_NEGATIVE:
        setResult(RESULT_CANCELED);
        finish();
        break;
    }
  }
}
