/*
 * Entry screen that shows a progress bar while the presenter initialises, then hands over to a
 * series of login and sign-up fragments. The presenter drives it through LandingView calls. Each
 * show call replaces the fragment container and fades it in over the initializing bar; showSplash
 * does the reverse. All fades go through fadeOutIn, which shares one AnimatorSet, so a new fade
 * first ends the previous one. mIsLoading makes repeated showLoading or hideLoading calls do
 * nothing after the first.
 */
package com.dradatix.tidy.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.fragment.landing.EmailLoginFragment;
import com.dradatix.tidy.fragment.landing.EmailSignupFragment;
import com.dradatix.tidy.fragment.landing.ForgotPasswordFragment;
import com.dradatix.tidy.fragment.landing.LandingFragment;
import com.dradatix.tidy.fragment.landing.LandingIntroFragment;
import com.dradatix.tidy.fragment.landing.LandingLoginFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingView;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;

public class LandingActivity extends MvpActivity<LandingPresenter, LandingView> implements LandingView {

    private static final String TAG = LandingActivity.class.getName();
    /**
     * Milliseconds the splash transitions wait before fading; loader fades pass 0 instead.
     */
    private static final int SPLASH_FADE_DELAY = 1000;
    /**
     * Length in milliseconds of every fade, splash or loader.
     */
    private static final int SPLASH_FADE_DURATION = 400;

    private FrameLayout mProgressOverlay;
    private ProgressBar mProgressInitializing;
    private FrameLayout mFragmentContainer;

    /**
     * Records whether the overlay is shown, so a repeated call doesn't restart its fade.
     */
    private boolean mIsLoading;
    /**
     * Only one fade runs at a time; each fadeOutIn call ends this set before building a new one.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * The landing screen draws no toolbar and no drawers; all three hooks return false.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }
    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }
    @Override
    protected boolean hasNotificationDrawer() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProgressInitializing = findViewById(R.id.progress_initializing);
        mFragmentContainer = findViewById(R.id.container_fragment);
        mProgressOverlay = findViewById(R.id.overlay_loading);
    }

    @Override
    public void showSplash() {
        // Fades the fragment container out and the initializing bar in after the splash delay; if
        // the bar is already visible, nothing fades.
        fadeFragmentOutInitializerIn();

        mProgressInitializing.setIndeterminate(true);
        // Uses a horizontal indeterminate drawable with intrinsic padding turned off, so the bar
        // is drawn without the library's extra padding.
        IndeterminateHorizontalProgressDrawable progressDrawable = new IndeterminateHorizontalProgressDrawable(this);
        progressDrawable.setUseIntrinsicPadding(false);
        mProgressInitializing.setIndeterminateDrawable(progressDrawable);
    }

    @Override
    public void showAuthSelection(LandingPresenter.AuthType[] authTypes) {
        // Each requested type becomes true under its own key. Types not in the array leave no key,
        // a repeated type sets the same key again, and an empty array gives an empty Bundle. For
        // example, {EMAIL, ASTON} yields EMAIL=true and ASTON=true and no FACEBOOK key.
        Bundle args = new Bundle();
        for (LandingPresenter.AuthType authType : authTypes) {
            switch (authType) {
                case EMAIL:
                    args.putBoolean("EMAIL", true);
                    break;
                case FACEBOOK:
                    args.putBoolean("FACEBOOK", true);
                    break;
                case ASTON:
                    args.putBoolean("ASTON", true);
                    break;
            }
        }
        showFragment(LandingLoginFragment.create(args), true);
    }

    @Override
    public void showEmailSignup() {
        showFragment(EmailSignupFragment.create(), true);
    }

    @Override
    public void showEmailLogin() {
        showFragment(EmailLoginFragment.create(), true);
    }
    @Override
    public void showPasswordReset() {
        showFragment(ForgotPasswordFragment.create(), true);
    }

    @Override
    public void showIntro() {
        // Unlike the other screens, the intro replaces the container without adding a back stack
        // entry.
        showFragment(LandingIntroFragment.create(), false);
    }

    private void fadeOutIn(final View fadeOut, final View fadeIn, long delay) {

        // The previous set is ended rather than cancelled, so its onAnimationEnd runs and the
        // views it was fading reach their final visibility and alpha before the new fade starts.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
        }

        // If the target is already visible there is nothing to do, and the fadeOut view is left
        // untouched too. Loader fade-outs pass null here and never stop early.
        if (fadeIn != null && fadeIn.getVisibility() == View.VISIBLE) {
            return;
        }

        mAnimatorSet = new AnimatorSet();

        if (fadeOut != null) {
            ObjectAnimator splashFadeOut = ObjectAnimator.ofFloat(fadeOut, View.ALPHA, 0f).setDuration(SPLASH_FADE_DURATION);
            // Both animators share the same delay and duration, so the two views cross-fade side
            // by side.
            mAnimatorSet.play(splashFadeOut).after(delay);
        }

        if (fadeIn != null) {
            ObjectAnimator progressFadeOut = ObjectAnimator.ofFloat(fadeIn, View.ALPHA, 1f).setDuration(SPLASH_FADE_DURATION);
            mAnimatorSet.play(progressFadeOut).after(delay);
        }

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The start callback fires when the set starts, before the delay. With
                // SPLASH_FADE_DELAY, for example, the fade-in view becomes visible at alpha 0 at
                // once, then rises to 1 between 1000 and 1400 ms.
                if (fadeIn != null) {
                    fadeIn.setAlpha(0);
                    fadeIn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (fadeIn != null) {
                    fadeIn.setAlpha(1);
                }
                if (fadeOut != null) {
                    // The faded-out view leaves the layout and its alpha is reset to 1. A later
                    // fadeOutIn that uses it as fadeIn sets alpha 0 itself at start, so it still
                    // fades in from zero.
                    fadeOut.setVisibility(View.GONE);
                    fadeOut.setAlpha(1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mAnimatorSet.start();
    }

    private void fadeFragmentInInitializerOut() {
        fadeOutIn(mProgressInitializing, mFragmentContainer, SPLASH_FADE_DELAY);
    }

    private void fadeFragmentOutInitializerIn() {
        fadeOutIn(mFragmentContainer, mProgressInitializing, SPLASH_FADE_DELAY);
    }

    private void fadeLoaderIn() {
        fadeOutIn(null, mProgressOverlay, 0);
    }

    private void fadeLoaderOut() {
        fadeOutIn(mProgressOverlay, null, 0);
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void showLoading() {
        if (!mIsLoading) {
            mIsLoading = true;
            fadeLoaderIn();
        }
    }

    @Override
    public void hideLoading() {
        if (mIsLoading) {
            mIsLoading = false;
            fadeLoaderOut();
        }
    }

    @Override
    public void showOkDialog(final String message, final String title,final OnCompleteListener listener){
        final Activity activity = this;
        // Posts to the UI thread so the presenter may call this from any thread; the dialog is
        // built and shown inside the runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener runs only on OK; if the dialog is dismissed another way,
                        // such as with Back, it is not called.
                        listener.complete();
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder
                    .setMessage(message)
                    .setPositiveButton("OK", dialogClickListener);
                // The title is optional; null leaves the dialog untitled.
                if (title!=null){
                    builder.setTitle(title);
                }
                builder.show();
            }
        });
    }

    private void showFragment(final LandingFragment fragment, boolean addtoBackstack) {
        // Showing any landing fragment also fades the container in over the initializing bar and
        // drops the loading overlay, so callers need not clear these first.
        fadeFragmentInInitializerOut();
        hideLoading();
        // The four animators cover enter, exit, pop-enter and pop-exit, so going back through the
        // stack also cross-fades.
        FragmentTransaction ft = getFragmentManager()
            .beginTransaction()
            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,android.R.animator.fade_in, android.R.animator.fade_out)
            .replace(R.id.container_fragment, fragment);
        if (addtoBackstack) {
            ft.addToBackStack(String.valueOf(fragment.hashCode()));
        }
        ft.commit();

    }

    public LandingPresenter getLandingPresenter() {
        return getPresenter();
    }
}
