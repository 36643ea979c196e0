/*
 * Sends the user to the system location settings and closes itself when they return, with no
 * layout of its own. onStart opens the settings screen once, and onActivityResult then finishes
 * the activity.
 */
package com.dradatix.tidy.activity;

import android.content.Intent;

import com.dradatix.tidy.ioc.components.ActivityComponent;

public class LocationServicesActivity extends TidyActivity {

    /**
     * onStart runs again when the user comes back from settings; this flag stops a second launch
     * before onActivityResult finishes the activity.
     */
    private boolean settingsLaunched;

    @Override
    public void onStart() {
        super.onStart();
        if (!settingsLaunched) {
            settingsLaunched = true;
            startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
        }
    }

    @Override protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasNavigationDrawer(){
        return false;
    }

    @Override
    protected boolean hasNotificationDrawer(){
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever resultCode is, without setting a result of its own.
        finish();
    }

}
