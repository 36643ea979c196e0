/*
 * Password-reset step. It prefills an email field from the creation argument. When the recover
 * button is tapped or the keyboard's Go action fires, it passes the field's current text to the
 * presenter's submitResetPassword. The base class reports the PASSWORD_RESET step and stores the
 * presenter before these listeners are attached.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;

public class ForgotPasswordFragment extends AstonConnectFragment {

    public static final String EXTRA_EMAIL = "EMAIL";

    /**
     * Stores the email, which may be null, under EXTRA_EMAIL. afterCreateView reads it back
     * without a null check on the bundle, so the fragment expects to be built through this
     * factory.
     */
    public static ForgotPasswordFragment create(String email) {

        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_EMAIL, email);
        fragment.setArguments(args);

        return fragment;
    }

    private EditText mEmailEdit;


    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        final View recoverButton = view.findViewById(R.id.buttonRecover);
        mEmailEdit = (EditText) view.findViewById(R.id.textEditEmail);

        // Depends on getArguments() being non-null, which create guarantees.
        String email = getArguments().getString(EXTRA_EMAIL);
        mEmailEdit.setText(email);

        mEmailEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int imeID, KeyEvent keyEvent) {
                // Only IME Go submits. Returning false leaves the action unconsumed, so the
                // editor's default handling still runs.
                if (imeID == EditorInfo.IME_ACTION_GO) {
                    doRecover();
                }
                return false;
            }
        });

        recoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRecover();
            }
        });
    }

    @Override
    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.PASSWORD_RESET;
    }


    /**
     * Sends the field's text as it stands at call time, with no checks or trimming here. The
     * presenter decides what to do with an empty string.
     */
    protected void doRecover() {
        String email = mEmailEdit.getText().toString();
        getPresenter().submitResetPassword(email);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astonclub_forgotpassword;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
