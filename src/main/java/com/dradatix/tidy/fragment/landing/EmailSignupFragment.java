/*
 * Drives a staged sign-up form. Only first and last name are shown at first. Once both hold text,
 * the gender choice and the email and password fields fade in, and once all three credential
 * fields hold text, the done button fades in. This fragment is the single TextWatcher, moved from
 * the name fields to the credential fields, and mHaveName records which stage is current. Focus
 * and gender changes scroll the ScrollView to the field in use, and the done button or the Go key
 * on the confirm field sends every field plus the mapped gender to the LandingPresenter.
 */
package com.dradatix.tidy.fragment.landing;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ui.control.GenderSelector;
import com.dradatix.tidy.util.Graphics;
import com.dradatix.tidy.util.Keyboard;

public class EmailSignupFragment extends LandingFragment implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
        GenderSelector.Listener {

    /**
     * Length in ms of every fade, and also the start delay of the credential fade, so that fade
     * begins as the gender fade ends.
     */
    public static final int ANIM_DUR = 500;
    private static final long SCROLL_DELAY = 100;
    private Button mDoneButton;
    private TextView mCredentialsLabel;
    private EditText mEditFirstName;
    private EditText mEditLastName;
    private EditText mEditEmail;
    private EditText mEditPassword;
    private EditText mEditConfirm;
    private TextView mGenderLabel;
    private GenderSelector mGenderSelector;
    /**
     * First name last written into the gender label; it starts null, so the first text change
     * always sets the label.
     */
    private String mFirstName;
    /**
     * False until both names have text; when it turns true, afterTextChanged stops watching the
     * name fields and watches the credential fields instead.
     */
    private boolean mHaveName;
    private ScrollView mScrollView;

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        mCredentialsLabel = (TextView) view.findViewById(R.id.label_credentials);
        mEditFirstName = (EditText) view.findViewById(R.id.edit_name_first);
        mEditLastName = (EditText) view.findViewById(R.id.edit_name_last);
        mEditEmail = (EditText) view.findViewById(R.id.edit_email);
        mEditPassword = (EditText) view.findViewById(R.id.edit_password);
        mEditConfirm = (EditText) view.findViewById(R.id.edit_passwordconfirm);
        mGenderLabel = (TextView) view.findViewById(R.id.label_gender);
        mGenderSelector = (GenderSelector) view.findViewById(R.id.select_gender);
        mDoneButton = (Button) view.findViewById(R.id.btn_done);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        mEditFirstName.addTextChangedListener(this);
        mEditLastName.addTextChangedListener(this);

        // Go on the keyboard submits the same way as the done button; the listener returns false
        // for every action, so the editor still does its own handling of the event.
        mEditConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        onClick(mEditConfirm);
                    default:
                        return false;
                }
            }
        });

        mDoneButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Keyboard.getFocusAndShowKeyboard(mEditFirstName, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Keyboard.loseFocusAndHideKeyboard(mEditFirstName, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focus is requested again one second after start, later than the keyboard call made in
        // onResume.
        mEditFirstName.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditFirstName.requestFocus();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_landing_emailregister;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Runs for whichever watched field changed. Stage one: when both names have text, the name
     * watchers are removed and the credential fields get them instead, so this branch runs only
     * once. Stage two: when email, password and confirm all have text, their watchers are removed
     * and the done button appears, after which no field calls here. Until stage two, each
     * credential edit scrolls back to the email field.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (!mHaveName && hasChars(mEditFirstName) && hasChars(mEditLastName)) {
            mEditFirstName.removeTextChangedListener(this);
            mEditLastName.removeTextChangedListener(this);
            showGenderAndCredentials();
            mEditEmail.setOnFocusChangeListener(this);
            mGenderSelector.setListener(this);
            mEditEmail.addTextChangedListener(this);
            mEditPassword.addTextChangedListener(this);
            mEditConfirm.addTextChangedListener(this);
            mHaveName = true;
        } else if (mHaveName && hasChars(mEditEmail) && hasChars(mEditPassword) && hasChars(mEditConfirm)) {
            mEditEmail.removeTextChangedListener(this);
            mEditPassword.removeTextChangedListener(this);
            mEditConfirm.removeTextChangedListener(this);
            showDoneButton();
            scrollTo(mEditEmail);
        } else if (mHaveName) {
            scrollTo(mEditEmail);
        }

        // Have changed first name
        if (!getChars(mEditFirstName).equals(mFirstName)) {
            // Because the name watchers are gone after stage one, a later first-name edit reaches
            // the label only on the next credential keystroke, and not at all after stage two.
            mFirstName = getChars(mEditFirstName);
            mGenderLabel.setText("Thanks " + getChars(mEditFirstName) +
                    ",\n" + "Please select your gender.");

        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is dismissed through the first-name field before submitting, whichever view
        // triggered the click.
        Keyboard.loseFocusAndHideKeyboard(mEditFirstName, getActivity());

        GenderSelector.Gender genderOpt = mGenderSelector.getSelectedGender();

        // FEMALE and MALE map to their strings, and any other result leaves gender null, which is
        // passed on as null.
        String gender = null;
        if(genderOpt == GenderSelector.Gender.FEMALE){
            gender = "FEMALE";
        } else if(genderOpt == GenderSelector.Gender.MALE) {
            gender = "MALE";
        }

        getLandingPresenter().submitEmailRegister(
                getChars(mEditEmail),
                getChars(mEditPassword),
                getChars(mEditConfirm),
                getChars(mEditFirstName),
                getChars(mEditLastName),
                gender
        );
    }

    private String getChars(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Any character counts, so a single space is enough to satisfy a stage.
     */
    private boolean hasChars(EditText editText) {
        return editText.getText().toString().length() > 0;
    }

    private void showGenderAndCredentials() {
        // Gender label and selector fade in together, and the credential views start ANIM_DUR
        // later, so the two groups appear one after the other. The scroll then brings the
        // first-name field near the top.
        fadeIn(mGenderLabel, mGenderSelector);
        fadeInWithDelay(ANIM_DUR, mCredentialsLabel, mEditEmail, mEditPassword, mEditConfirm);
        scrollTo(mEditFirstName);
    }

    private void scrollTo(View view) {
        // The target is the view's y minus Graphics.getDpAsPx(10, ...), clamped at 0. For example,
        // a view at y 12 with an offset of 20 gives -8 and scrolls to 0. The scroll is posted
        // SCROLL_DELAY ms later instead of running now.
        final float y = view.getY() - Graphics.getDpAsPx(10, getResources());
        final int scrollY = y < 0 ? 0 : (int) y;

        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, scrollY);
            }
        }, SCROLL_DELAY);
    }

    private void showDoneButton() {
        fadeIn(mDoneButton);
    }

    private void fadeIn(View ...views) {
        fadeInWithDelay(0, views);
    }

    private void fadeInWithDelay(long delay, View ...views) {
        // Every view is added with play() and no ordering, so all of them fade together. Each is
        // set to alpha 0 and made visible before the start, so it appears fully transparent and
        // rises to alpha 1 over ANIM_DUR.
        AnimatorSet animSet = new AnimatorSet();
        for (View view : views) {
            animSet.play(
                    ObjectAnimator.ofFloat(view, View.ALPHA, 1)
            );
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
        }
        // A zero delay leaves the set's default start delay in place.
        if (delay > 0) {
            animSet.setStartDelay(delay);
        }
        animSet.setDuration(ANIM_DUR);
        animSet.start();
    }

    public static EmailSignupFragment create() {
        return new EmailSignupFragment();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        scrollTo(v);
    }

    @Override
    public void onGenderChanged(GenderSelector.Gender gender) {
        // Moving focus to email also fires onFocusChange if email did not already have focus,
        // which scrolls again to the email field.
        scrollTo(mGenderSelector);
        mEditEmail.requestFocus();
    }
}
