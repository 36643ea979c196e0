/*
 * Phone verification screen that hosts a PinEntryFragment. The injected presenter serves as the
 * MVP presenter and, through getPinEntryPresenter, as the PinEntryPresenter the fragment asks for.
 * onCreate registers this activity as its completion listener and then loads the fragment. The
 * presenter sends the destination number through updatePinSentToMobile. pinEntryComplete returns
 * the success flag under IS_VERIFIED_KEY and finishes the screen.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.shared.PinEntryFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;
import com.dradatix.tidy.presenter.PinEntryPresenter;

public class AstonClubSmsVerifyActivity extends MvpFragmentActivity<AstonVerifyPresenter, AstonVerifyView> implements AstonVerifyView,
        PinEntryPresenter.OnPinEntryCompleteListener, PinEntryPresenter.Provider {

    public static final String IS_VERIFIED_KEY = "AstonClubSmsVerifyActivity.IS_VERIFIED";

    /**
     * Used as the request code in startForResult and as the result code in pinEntryComplete.
     */
    public static final int RESULT_VERIFIED = 232543;
    AstonVerifyPresenter mPresenter;

    private PinEntryFragment mPinEntryFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, AstonClubSmsVerifyActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, AstonClubSmsVerifyActivity.class);
        context.startActivityForResult(intent, RESULT_VERIFIED);
    }

    @Override
    protected NavigationMode getInitialNavigationMode() {
        return NavigationMode.BACK;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragment loads, so completion reported by the presenter reaches
        // pinEntryComplete.
        mPresenter.setOnCompleteListener(this);
        mPinEntryFragment = PinEntryFragment.create();
        loadFragment(mPinEntryFragment, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart rather than onCreate, so the title is set again each time the screen
        // becomes visible.
        setTitleText("Verify Phone Number");
    }

    @Override
    public void pinEntryComplete(boolean success) {
        Intent intent = new Intent();
        intent.putExtra(IS_VERIFIED_KEY, success);
        // A result is set for both success and failure; callers read IS_VERIFIED_KEY to tell them
        // apart. After a plain start, no caller receives it.
        setResult(RESULT_VERIFIED, intent);
        finish();
    }

    @Override
    public void updatePinSentToMobile(String mobile) {
        // Relies on the fragment created in onCreate having been assigned before the presenter
        // reports the number.
        mPinEntryFragment.updatePinSentToMobile(mobile);
    }

    @Override
    public PinEntryPresenter getPinEntryPresenter() {
        return mPresenter;
    }
}
