/*
 * Payment screen that AstonPaymentPresenter drives through the AstonPaymentView methods. Loading
 * states map to the base overlay, and titles and navigation mode go to the base setters. Success
 * finishes the screen; failure shows a reason as a toast, then finishes. A static isInFront flag
 * is true from onResume until onPause, and start uses it to skip launching while an instance is in
 * front. doRequestLimit returns the limit view and reuses the current fragment when it already is
 * one.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;

public class AstonClubPaymentActivity extends MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>
        implements AstonPaymentView {

    AstonPaymentPresenter mPaymentPresenter;
    Preferences mPreferences;
    /**
     * Static, so one value is shared by every instance. While any instance is resumed, start does
     * nothing.
     */
    private static boolean isInFront = false;

    public static void start(Context context) {
        if (!isInFront) {
            Intent intent = new Intent(context, AstonClubPaymentActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isInFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so start launches a new instance once no instance is in front, even if
        // a paused one still exists.
        isInFront = false;
    }

    @Override
    protected NavigationMode getInitialNavigationMode() {
        return NavigationMode.BACK;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onActivitySuccess() {
        finish();
    }

    @Override
    public void onActivityFail(String reason) {
        showToast(reason);
        finish();
    }

    @Override
    public void showLoading(String message) {
        showLoadingOverlay(message);
    }

    @Override
    public void showLoading() {
        showLoadingOverlay();
    }

    @Override
    public void hideLoading() {
        hideLoadingOverlay();
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setNavMode(NavigationMode navMode) {
        setNavigationMode(navMode);
    }

    @Override
    public AstonPaymentSetLimitView doRequestLimit() {
        AstonPaymentSetLimitView fragment;
        // Reusing the fragment that is already on screen avoids loading a second SetLimitFragment
        // when the presenter asks again. Either way, the view returned is the one on screen.
        if(getCurrentFragment() instanceof AstonPaymentSetLimitView){
            fragment = (AstonPaymentSetLimitView) getCurrentFragment();
        }
        else {
            SetLimitFragment setLimitFragment = SetLimitFragment.create();
            fragment = setLimitFragment;
            loadFragment(setLimitFragment, false);
        }
        return fragment;
    }

    /**
     * Unlike start, this does not check isInFront, so any intent built here always opens a new
     * screen.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, AstonClubPaymentActivity.class);
    }
}
