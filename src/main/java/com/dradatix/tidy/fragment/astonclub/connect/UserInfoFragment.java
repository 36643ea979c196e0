/*
 * User details step. It fills an intro message and the email, mobile and date-of-birth fields from
 * the creation arguments, then sends email, mobile and date to the presenter's submitUserInfo.
 * Submission comes from the next button or from the Go action on the mobile field, which routes
 * through onClick. The base class reports USER_INFO and stores the presenter in afterCreateView,
 * and onStop hides the keyboard opened on the email field.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.ui.text.DateEditText;
import com.dradatix.tidy.util.Keyboard;

import java.util.Date;

public class UserInfoFragment extends AstonConnectFragment implements View.OnClickListener {

    private static final String TAG = UserInfoFragment.class.getName();

    private static final String EXTRA_NAME = "NAME";
    private static final String EXTRA_EMAIL = "EMAIL";
    private static final String EXTRA_MOBILE = "MOBILE";
    private static final String EXTRA_DOB = "DOB";


    /**
     * Name, email and mobile are stored even when null. The date is stored as epoch milliseconds
     * only when present, so a missing date later reads back as 0.
     */
    public static UserInfoFragment create(String name, String email, String mobile, Date dob) {

        UserInfoFragment fragment = new UserInfoFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_NAME, name);
        args.putString(EXTRA_EMAIL, email);
        args.putString(EXTRA_MOBILE, mobile);
        if (dob != null) {
            args.putLong(EXTRA_DOB, dob.getTime());
        }

        fragment.setArguments(args);

        return fragment;
    }

    private Button mNextButton;
    private TextView mIntroText;
    private EditText mEmailEdit;
    private EditText mMobileEdit;
    private DateEditText mDobEdit;


    @Override
    protected void afterCreateView(View view) {
        // Runs before the lookups so that getPresenter is ready for submitUserInfo.
        super.afterCreateView(view);

        mNextButton = (Button) view.findViewById(R.id.buttonNext);
        mIntroText = (TextView) view.findViewById(R.id.text_intro);
        mEmailEdit = (EditText) view.findViewById(R.id.edit_email);
        mDobEdit = (DateEditText) view.findViewById(R.id.edit_dob);
        mMobileEdit = (EditText) view.findViewById(R.id.edit_mobile);

        Keyboard.getFocusAndShowKeyboard(mEmailEdit, getActivity());

        mMobileEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int imeID, KeyEvent keyEvent) {
                if (imeID == EditorInfo.IME_ACTION_GO) {
                    // Passes mMobileEdit as the source, which onClick accepts as a submit trigger.
                    // Returning false leaves default handling of the action to the editor.
                    UserInfoFragment.this.onClick(mMobileEdit);
                }
                return false;
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUserInfo();
            }
        });

        view.findViewById(R.id.buttonNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUserInfo();
            }
        });

        // Runs last, after every view field is assigned, because each setter writes into one of
        // those views.
        loadArgs();
    }


    @Override
    public void onStop() {
        super.onStop();

        Keyboard.loseFocusAndHideKeyboard(mEmailEdit, getActivity());
    }


    @Override
    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.USER_INFO;
    }

    /**
     * Depends on getArguments() being non-null, which create guarantees.
     */
    private void loadArgs() {
        Bundle args = getArguments();

        setName(args.getString(EXTRA_NAME));
        setEmail(args.getString(EXTRA_EMAIL));
        setMobile(args.getString(EXTRA_MOBILE));

        // getLong returns 0 when the key is absent, so 0 is treated as no date and the date field
        // keeps its initial state.
        long dob = args.getLong(EXTRA_DOB);
        if (dob != 0) {
            setDob(new Date(dob));
        }
    }


    /**
     * Substitutes an empty string for a null name, because String.format would otherwise insert
     * the text "null" into the intro message.
     */
    private void setName(String name) {
        String format = getString(R.string.default_astonclub_confirm_intromsg);
        mIntroText.setText(String.format(format, name != null ? name : ""));
    }

    private void setEmail(String email) {
        mEmailEdit.setText(email);
    }

    private void setMobile(String mobile) {
        mMobileEdit.setText(mobile);
    }

    private void setDob(Date dob) {
        mDobEdit.setDate(dob);
    }


    /**
     * Reads all three fields at call time, so edits made after loadArgs are what get submitted.
     */
    private void submitUserInfo() {
        AstonConnectPresenter presenter = getPresenter();
        presenter.submitUserInfo(mEmailEdit.getText().toString(), mMobileEdit.getText().toString(), mDobEdit.getDate());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astonclub_userinfo;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View view) {
        // Only the mobile field and the next button submit. Any other view passed in is ignored.
        if (view == mMobileEdit || view == mNextButton) {
            submitUserInfo();
        }
    }
}
