/*
 * Shows a single email field and a send button that hands the field's untrimmed text to
 * LandingPresenter.submitReset. The email field holds focus and the keyboard while the fragment is
 * resumed and releases them on pause.
 */
package com.dradatix.tidy.fragment.landing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.util.Keyboard;

public class ForgotPasswordFragment extends LandingFragment implements View.OnClickListener {

    private EditText mEditEmail;
    private Button mSendButton;

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        mEditEmail = (EditText) view.findViewById(R.id.edit_email);
        mSendButton = (Button) view.findViewById(R.id.btn_send);
        mSendButton.setOnClickListener(this);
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
        return R.layout.fragment_landing_forgotpassword;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // Only the send button registers this listener, so every click submits; an empty field is
        // sent as an empty string.
        getLandingPresenter().submitReset(mEditEmail.getText().toString());
    }

    public static ForgotPasswordFragment create() {
        return new ForgotPasswordFragment();
    }
}
