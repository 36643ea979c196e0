/*
 * Hosts a NotificationFragment as its only screen, with back navigation, no right toolbar image
 * and no notification drawer. It asks the fragment to refresh each time the activity starts.
 */
package com.dradatix.tidy.activity;

import android.os.Bundle;

import com.dradatix.tidy.fragment.NotificationFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class NotificationsActivity extends TidyFragmentActivity {

    /**
     * Kept so onStart can reach the fragment; onCreate runs before onStart, so it is set by then.
     */
    private NotificationFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragment = NotificationFragment.create();
        loadFragment(mFragment, false);

        getToolbar().setRightButtonImage(null);
        setNavigationMode(NavigationMode.BACK);
    }

    @Override protected boolean hasNotificationDrawer(){
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Runs on every start, including a return from another activity, and the fragment decides
        // whether a refresh is needed.
        mFragment.refreshIfRequired();
    }
}
