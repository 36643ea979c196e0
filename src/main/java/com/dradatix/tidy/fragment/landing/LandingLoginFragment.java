/*
 * Shows the sign-in choices of the landing flow, each button shown or hidden by a boolean in the
 * fragment's arguments, and passes the chosen method to the LandingPresenter. Arguments are set
 * through create and read in afterCreateView, where a missing bundle counts as every flag false.
 * Any press fades the login layout out before the presenter is called.
 */
package com.dradatix.tidy.fragment.landing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.landing.LandingPresenter;

public class LandingLoginFragment extends LandingFragment implements View.OnClickListener {

    /**
     * Argument keys; AUTH_EMAIL alone controls both the email login and email register buttons.
     */
    public static final String AUTH_EMAIL = "EMAIL";
    public static final String AUTH_FACEBOOK = "FACEBOOK";
    public static final String AUTH_ASTON = "ASTON";
    private static final String TAG = LandingLoginFragment.class.getName();

    private Button mAstonAuthButton;
    private Button mFacebookAuthButton;
    private Button mEmailLoginButton;
    private Button mEmailRegisterButton;
    private ViewGroup mLayoutLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_landing_login;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        mAstonAuthButton = (Button) view.findViewById(R.id.btn_authAston);
        mFacebookAuthButton = (Button) view.findViewById(R.id.btn_authFacebook);
        mEmailLoginButton = (Button) view.findViewById(R.id.btn_authEmail);
        mEmailRegisterButton = (Button) view.findViewById(R.id.btn_registerEmail);
        mLayoutLogin = (ViewGroup) view.findViewById(R.id.layoutLogin);

        mAstonAuthButton.setOnClickListener(this);
        mFacebookAuthButton.setOnClickListener(this);
        mEmailLoginButton.setOnClickListener(this);
        mEmailRegisterButton.setOnClickListener(this);

        Bundle args = getArguments();
        // A null bundle is replaced by an empty one, so create(null) leaves every auth button GONE
        // instead of failing.
        if (args == null) {
            args = new Bundle();
        }

        // Example: arguments holding only FACEBOOK=true show just the Facebook button, and adding
        // EMAIL=true would show both email buttons too.
        mEmailLoginButton.setVisibility(args.getBoolean(AUTH_EMAIL, false) ? View.VISIBLE : View.GONE);
        mEmailRegisterButton.setVisibility(args.getBoolean(AUTH_EMAIL, false) ? View.VISIBLE : View.GONE);
        mFacebookAuthButton.setVisibility(args.getBoolean(AUTH_FACEBOOK, false) ? View.VISIBLE : View.GONE);
        mAstonAuthButton.setVisibility(args.getBoolean(AUTH_ASTON, false) ? View.VISIBLE : View.GONE);

    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The fade runs for every click, including one from a view that matches no branch, and
        // nothing here fades the layout back in.
        mLayoutLogin.animate().alpha(0f).start();
        if (view == mAstonAuthButton) {
            getLandingPresenter().authUsing(LandingPresenter.AuthType.ASTON);
        } else if (view == mFacebookAuthButton) {
            getLandingPresenter().authUsing(LandingPresenter.AuthType.FACEBOOK);
        } else if (view == mEmailLoginButton) {
            getLandingPresenter().authUsing(LandingPresenter.AuthType.EMAIL);
        } else if (view == mEmailRegisterButton) {
            // The register button is the only one routed to registerUsing; the others call
            // authUsing with their own type.
            getLandingPresenter().registerUsing(LandingPresenter.AuthType.EMAIL);
        }
    }

    public static LandingLoginFragment create(Bundle args) {
        LandingLoginFragment fragment = new LandingLoginFragment();
        // Arguments are stored right after construction, before the fragment can be attached.
        fragment.setArguments(args);
        return fragment;
    }
}
