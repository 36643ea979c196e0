/*
 * Shows an email and password login form and passes its two actions to the shared
 * LandingPresenter. The login button submits the raw text of both fields, and the forgot-password
 * button asks the presenter to start a reset. The email field takes focus and the keyboard while
 * the fragment is resumed and gives them up on pause. Views are looked up and listeners wired in
 * afterCreateView, so the click handling depends on that hook having run first.
 */
package com.dradatix.tidy.fragment.landing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.util.Keyboard;

public class EmailLoginFragment extends LandingFragment implements View.OnClickListener {

    private Button mLoginButton;
    private Button mForgotPasswordButton;
    private EditText mEditEmail;
    private EditText mEditPassword;

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        mLoginButton = (Button) view.findViewById(R.id.btn_login);
        mForgotPasswordButton = (Button) view.findViewById(R.id.btn_forgotPassword);
        mEditEmail = (EditText) view.findViewById(R.id.edit_email);
        mEditPassword = (EditText) view.findViewById(R.id.edit_password);

        mLoginButton.setOnClickListener(this);
        mForgotPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Keyboard.getFocusAndShowKeyboard(mEditEmail, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Keyboard.loseFocusAndHideKeyboard(mEditEmail, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_landing_emaillogin;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in afterCreateView, so a click
        // from any other view does nothing.
        if (v == mLoginButton) {
            getLandingPresenter().submitLogin(getChars(mEditEmail), getChars(mEditPassword));
        } else if (v == mForgotPasswordButton) {
            getLandingPresenter().doResetPassword();
        }
    }

    /**
     * Returns the text untrimmed, so spaces typed around the email or password reach the presenter
     * as they are.
     */
    private String getChars(EditText editText) {
        return editText.getText().toString();
    }

    public static EmailLoginFragment create() {
        return new EmailLoginFragment();
    }
}
