/*
 * Screen where the user types a four-character PIN sent to their mobile number. Its actions go to
 * a PinEntryPresenter obtained from the host activity, which must implement
 * PinEntryPresenter.Provider; with any other activity the view setup stops early and no views or
 * listeners are bound. Once set up, it submits the PIN as soon as four characters are present and
 * offers resend, later and help buttons. While a resend is in flight, a progress indicator
 * replaces the resend and later buttons. The presenter calls back through PinEntryView to show the
 * number the code was sent to.
 */
package com.dradatix.tidy.fragment.shared;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presenter.PinEntryPresenter;
import com.dradatix.tidy.ui.image.ProgressBar;
import com.dradatix.tidy.util.Keyboard;
import com.dradatix.tidy.view.PinEntryView;

public class PinEntryFragment extends TidyFragment implements TextWatcher, View.OnClickListener, PinEntryView {
    @SuppressWarnings("unused")
    private static final String TAG = PinEntryFragment.class.getName();

    /**
     * Milliseconds for each fade in or out of the buttons and the progress indicator.
     */
    private static final int FADE_DURATION = 500;

    private TextView mMobileText;
    private LinearLayout mSentToGroup;
    private TextView mResetButton;
    private TextView mLaterButton;
    private TextView mHelpButton;
    private me.philio.pinentry.PinEntryView mPinEntry;
    private ProgressBar mProgressIndicator;
    private PinEntryPresenter mPresenter;

    public static PinEntryFragment create() {
        PinEntryFragment fragment = new PinEntryFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_entry;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void afterCreateView(View fragmentView) {
        final Activity activity = getActivity();

        if (!(activity instanceof PinEntryPresenter.Provider)) {
            return;
        }

        mPresenter = ((PinEntryPresenter.Provider) activity).getPinEntryPresenter();

        mSentToGroup = (LinearLayout) fragmentView.findViewById(R.id.group_code_sent);
        mMobileText = (TextView) fragmentView.findViewById(R.id.text_mobile);
        mResetButton = (TextView) fragmentView.findViewById(R.id.btn_resend);
        mLaterButton = (TextView) fragmentView.findViewById(R.id.btn_later);
        mHelpButton = (TextView) fragmentView.findViewById(R.id.btn_help);
        mProgressIndicator = (ProgressBar) fragmentView.findViewById(R.id.progress_indicator);
        mPinEntry = (me.philio.pinentry.PinEntryView) fragmentView.findViewById(R.id.pin_entry);

        mLaterButton.setOnClickListener(this);
        mResetButton.setOnClickListener(this);
        mHelpButton.setOnClickListener(this);

        mPinEntry.addTextChangedListener(this);
        mPinEntry.requestFocus();
        // Runs one second after this setup, on the view's thread; the event goes straight to the
        // PIN view's onTouchEvent rather than through normal touch dispatch.
        mPinEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                // simulate a touch on the pin entry after a short delay
                final MotionEvent motionEvent = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
                mPinEntry.onTouchEvent(motionEvent);
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the three bound buttons, and each action checks for
        // a presenter before delegating.
        if (view == mLaterButton) {
            doLater();
        }

        if (view == mResetButton) {
            resendCode();
        }

        if (view == mHelpButton) {
            getSupport();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the keyboard on stop keeps it from staying open after the screen leaves the
        // foreground.
        Keyboard.loseFocusAndHideKeyboard(mPinEntry, getActivity());
    }

    private void doLater() {
        if (mPresenter != null) {
            mPresenter.doPinLater();
        }
    }

    private void resendCode() {
        // The loader is shown before the request, and the presenter's complete callback reverses
        // it by fading the buttons back in.
        showLoader();
        if (mPresenter != null) {
            mPresenter.resendPinCode(new OnCompleteListener() {
                @Override
                public void complete() {
                    hideLoader();
                }
            });
        }
    }

    private void getSupport() {
        if (mPresenter != null) {
            mPresenter.getPinSupport();
        }
    }

    @Override
    public void updatePinSentToMobile(String mobile) {
        mMobileText.setText(mobile);
        mSentToGroup.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        fadeOut(mResetButton);
        fadeOut(mLaterButton);
        fadeIn(mProgressIndicator);
    }

    private void hideLoader() {
        fadeIn(mResetButton);
        fadeIn(mLaterButton);
        fadeOut(mProgressIndicator);
    }

    private void fadeOut(final View view) {
        // Visibility changes to INVISIBLE only after the 500 ms fade ends, so the view keeps its
        // layout space and, once invisible, no longer receives clicks.
        view.animate().alpha(0).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void fadeIn(final View view) {
        // VISIBLE is set only when the fade to full opacity finishes.
        view.animate().alpha(1).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    // TextWatcher implementation
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final String pin = editable.toString();
        // Exactly four characters triggers submission, for example when the fourth digit of 1234
        // is typed. A fifth character or deleting back to three does not resubmit, but returning
        // to four does.
        if (pin.length() == 4) {
            Log.d(TAG, "PIN entered");
            mPresenter.submitPinCode(pin);
        }
    }
}
