/*
 * Login step. It prefills the email from the creation argument and focuses that field with the
 * keyboard shown. Email and password go to the presenter's doLogin when the connect button is
 * tapped or Go is pressed in the password field. The reset button hands off to the presenter's
 * doPasswordReset. The base class stores the presenter and reports LOGIN in afterCreateView before
 * any listener is bound, and onStop hides the keyboard again.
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
import com.dradatix.tidy.util.Keyboard;

public class LoginFragment extends AstonConnectFragment {

    private static final String TAG = LoginFragment.class.getName();
    private static final String EXTRA_EMAIL = "EMAIL";
    private EditText mEmailEdit;
    private EditText mPasswordEdit;

    /**
     * The email may be null, in which case afterCreateView leaves the field as the layout defines
     * it.
     */
    public static LoginFragment create(String email) {

        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_EMAIL, email);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected void afterCreateView(View view) {
        // Runs first so that getPresenter is set before any button or editor listener can fire.
        super.afterCreateView(view);

        mEmailEdit = (EditText) view.findViewById(R.id.edit_email);
        mPasswordEdit = (EditText) view.findViewById(R.id.edit_password);

        // assume if this fragment is shown we already have an email address (or failing that, a null).
        String email = getArguments().getString(EXTRA_EMAIL);
        // Skips setText for null so that the field keeps whatever the layout gave it.
        if (email != null) {
            mEmailEdit.setText(email);
        }

        // Focus goes to the email field even when it is prefilled. The password field is the one
        // whose Go action submits.
        Keyboard.getFocusAndShowKeyboard(mEmailEdit, getActivity());

        mPasswordEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int imeID, KeyEvent keyEvent) {
                // Go in the password field submits. Returning false lets the editor continue its
                // default handling of the action.
                if (imeID == EditorInfo.IME_ACTION_GO) {
                    doLogin();
                }
                return false;
            }
        });

        bindButtons(view);
    }


    @Override
    public void onStop() {
        super.onStop();

        // Hides the keyboard that afterCreateView opened, using the same email field as the focus
        // anchor.
        Keyboard.loseFocusAndHideKeyboard(mEmailEdit, getActivity());
    }

    @Override
    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.LOGIN;
    }


    /**
     * Both handlers look up the presenter at click time rather than at binding time.
     */
    private void bindButtons(View rootView) {

        bindButton(rootView, R.id.button_reset, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AstonConnectPresenter presenter = getPresenter();
                presenter.doPasswordReset();
            }
        });


        bindButton(rootView, R.id.button_connect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });
    }

    /**
     * Reads both fields at the moment of the call, so the latest typed text is sent without checks
     * or trimming.
     */
    private void doLogin() {
        getPresenter().doLogin(mEmailEdit.getText().toString(), mPasswordEdit.getText().toString());
    }

    /**
     * The id must exist under rootView, because findViewById returns null otherwise and the
     * listener call would then throw.
     */
    private void bindButton(View rootView, int id, View.OnClickListener onClick) {
        View button = rootView.findViewById(id);
        button.setOnClickListener(onClick);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astonclub_login;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
