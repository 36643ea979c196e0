/*
 * Runs a multi-step connect flow inside one dialog container. The presenter decides which step
 * comes next and calls the AstonConnectView methods; each one swaps a fragment into mContainer
 * with a slide direction and records it in mCurrentFragment. onCreate must build the container
 * before any show call, and it hands the launching intent's pay-now flag to the presenter.
 * PIN-sent updates go from the presenter, through the view returned by showSmsVerify, to the
 * current fragment if that fragment accepts them. Success closes the activity at once; failure
 * closes it after the user dismisses a dialog.
 */
package com.dradatix.tidy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.fragment.astonclub.connect.DialogFragment;
import com.dradatix.tidy.fragment.astonclub.connect.DoneFragment;
import com.dradatix.tidy.fragment.astonclub.connect.ForgotPasswordFragment;
import com.dradatix.tidy.fragment.astonclub.connect.InfoFragment;
import com.dradatix.tidy.fragment.astonclub.connect.LoginFragment;
import com.dradatix.tidy.fragment.astonclub.connect.SmsVerificationFragment;
import com.dradatix.tidy.fragment.astonclub.connect.UserInfoFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectView;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;
import com.dradatix.tidy.presenter.PinEntryPresenter;
import com.dradatix.tidy.view.PinEntryView;

import javax.inject.Inject;

public class AstonConnectActivity extends MvpFragmentActivity<AstonConnectPresenter, AstonConnectView> implements AstonConnectView, PinEntryPresenter.Provider {
    /**
     * Boolean intent extra; if the launching intent lacks it, onCreate reads false and pay-now is
     * off.
     */
    public static final String EXTRA_SHOW_PAYNOW = "AstonConnectActivity.SHOW_PAYNOW";

    @Inject
    UserFeedbackService mUserFeedbackService;

    private DialogFragment mContainer;
    /**
     * The step most recently loaded. updatePinSentToMobile checks it, so every step change must
     * set it, which the private loadFragment does.
     */
    private TidyFragment mCurrentFragment;

    /**
     * Every step change goes through here so mCurrentFragment and the container stay in step;
     * mContainer must already exist, so this only works after onCreate.
     */
    private void loadFragment(TidyFragment fragment, Direction direction) {
        mCurrentFragment = fragment;
        mContainer.loadFragment(fragment, direction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is created first because every later show call loads into it.
        this.mContainer = DialogFragment.create();
        // Hosts the container itself in the activity, not inside the container
        loadFragment(mContainer, false);
        setNavigationMode(NavigationMode.BACK);
        setTitle(" ");
        boolean showPayNowButton = getIntent().getBooleanExtra(EXTRA_SHOW_PAYNOW, false);
        getPresenter().setShowPayNowButton(showPayNowButton);
    }

    @Override
    public void showUserInfo(String name, String email, String mobile, Direction direction) {
        loadFragment(UserInfoFragment.create(name, email, mobile, null), direction);
        // The title is reset to a single space so an earlier step's title, such as Password Reset,
        // doesn't linger.
        setTitle(" ");
    }

    @Override
    public void showSignInForm(String email, Direction direction) {
        loadFragment(LoginFragment.create(email), direction);
        setTitle(" ");
    }

    @Override
    public void showResetPasswordForm(String email, Direction direction) {
        loadFragment(ForgotPasswordFragment.create(email), direction);
        setTitle("Password Reset");
    }

    @Override
    public AstonVerifyView showSmsVerify(Direction direction) {
        setTitle("Mobile Verification");
        SmsVerificationFragment smsVerificationFragment = SmsVerificationFragment.create();
        loadFragment(smsVerificationFragment, direction);
        // The returned view holds no state of its own. It forwards to the activity, which delivers
        // the update only if the current step still implements PinEntryView, so an update that
        // arrives after the user has moved on is dropped.
        return new AstonVerifyView() {
            @Override
            public void updatePinSentToMobile(String mobile) {
                AstonConnectActivity.this.updatePinSentToMobile(mobile);
            }
        };
    }

    @Override
    public void onCompletedSuccess() {
        finish();
    }

    @Override
    public void onConnectFailed(String message) {
        // The activity closes only once the user confirms the dialog, so the message stays on
        // screen until it is read.
        mUserFeedbackService.showOkDialog(message, new OnCompleteListener() {
            @Override
            public void complete() {
                AstonConnectActivity.this.finish();
            }
        });
    }

    @Override
    public void showLoading(String message) {
        showLoadingOverlay(message);
    }

    @Override
    public void clearLoading() {
        hideLoadingOverlay();
    }

    @Override
    public void showInfo(Direction direction){
        loadFragment(InfoFragment.create(), direction);
    }

    @Override
    public void showSuccess(boolean showPayNow,Direction direction){
        loadFragment(DoneFragment.create(showPayNow),direction);
    }

    @Override
    public void showTermsOfUse() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.app.example")));
    }

    @Override
    public void showPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.app.example")));
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Returns the same presenter as getPinEntryPresenter, so callers reach one shared instance
     * whichever getter they use.
     */
    public AstonConnectPresenter getAstonConnectPresenter() {
        return getPresenter();
    }

    /**
     * This compiles because the presenter type is also a PinEntryPresenter; PIN entry talks to the
     * same presenter as the rest of the flow.
     */
    @Override
    public PinEntryPresenter getPinEntryPresenter() {
        return getPresenter();
    }

    public void updatePinSentToMobile(String mobile) {
        // instanceof is false for null, so a call before any step is loaded does nothing.
        if (mCurrentFragment instanceof PinEntryView) {
            PinEntryView pev = (PinEntryView) mCurrentFragment;
            pev.updatePinSentToMobile(mobile);
        }
    }
}
