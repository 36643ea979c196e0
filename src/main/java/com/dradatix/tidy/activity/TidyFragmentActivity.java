/*
 * A base activity that hosts one TidyFragment at a time in a fragment container, with the toolbar,
 * the loading overlay and both drawers enabled. onCreate looks up the loading view and the
 * container and registers a back stack listener. loadFragment swaps the container's fragment and
 * records it as current, and the listener re-reads the container whenever the back stack changes.
 * Back presses go to the current fragment first, and the activity handles them only when that
 * fragment returns true.
 */
package com.dradatix.tidy.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ui.component.StatusView;

public abstract class TidyFragmentActivity extends TidyActivity {

    private StatusView mLoadingStatus;
    private FrameLayout mFragmentContainer;
    private TidyFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingStatus = (StatusView) findViewById(R.id.loading_overlay);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment f = getFragmentManager().findFragmentById(getFragmentContainerId());
                // An empty container, or a fragment that is not a TidyFragment, clears the record,
                // so back presses then go straight to the activity.
                mCurrentFragment = f instanceof TidyFragment ? (TidyFragment) f : null;
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Mirrors the title into the toolbar text; a null title throws here on toString.
        setTitleText(title.toString());
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasLoadingOverlay() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return true;
    }

    /*
         * We go with two assumptions:
         * - There's an ID for the fragment container
         * - The base class of the fragment is TidyFragment so we have better support for backstacking
         */
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar_fragment;
    }

    protected void addFragment(Fragment fragment) {
        addFragment(getFragmentContainerId(), fragment);
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // Adds without a back stack entry and leaves mCurrentFragment unchanged, because the
        // listener fires only on back stack changes.
        getFragmentManager().beginTransaction()
                            .add(containerViewId, fragment)
                            .commit();
    }

    @Override
    public void onBackPressed() {
        if (onFragmentBackPressed()) {
            // In case our current fragment has finished, we don't take the back button pressed
            super.onBackPressed();
        }
    }

    protected boolean onFragmentBackPressed() {
        // With no current TidyFragment the activity handles back itself; otherwise the fragment
        // returns true to pass it on or false to consume it.
        return mCurrentFragment != null ? mCurrentFragment.onBackPressed() : true;
    }

    protected void loadFragment(TidyFragment fragment, boolean addToBackStack) {
        // Nothing is loaded while the layout lacks a fragment container.
        if (mFragmentContainer != null) {
            // Set before the commit. Popping the back stack later restores the previous
            // fragment here through the back stack listener.
            mCurrentFragment = fragment;

            FragmentTransaction ft =
                    getFragmentManager().beginTransaction()
                                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                                                             android.R.animator.fade_in, android.R.animator.fade_out)
                                        .replace(getFragmentContainerId(), fragment);

            if (addToBackStack) {
                // The entry is named by the fragment's hash code.
                ft.addToBackStack(String.valueOf(fragment.hashCode()));
            }

            // Commits even after the activity state has been saved; the transaction may then be
            // lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void showLoadingOverlay() {
        showLoadingOverlay(getString(R.string.default_loading));
    }

    protected void showLoadingOverlay(String message) {
        mLoadingStatus.setStatusText(message);
        super.showLoadingOverlay();

        // The container is GONE while the overlay shows and VISIBLE again in hideLoadingOverlay,
        // so these methods never show both at once.
        mFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    protected void hideLoadingOverlay() {
        super.hideLoadingOverlay();

        mFragmentContainer.setVisibility(View.VISIBLE);
    }

    protected TidyFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
