/*
 * SMS verification step built on the shared PIN entry screen rather than AstonConnectFragment.
 * Because of that, it repeats that base class's wiring: afterCreateView fetches the host
 * activity's presenter and reports the SMS_VERIFY step. Tracking is enabled, as in the other
 * connect steps.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.view.View;

import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.fragment.shared.PinEntryFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;

public class SmsVerificationFragment extends PinEntryFragment {

    private AstonConnectPresenter mPresenter;

    public static SmsVerificationFragment create() {
        return new SmsVerificationFragment();
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        // Requires the host to be AstonConnectActivity, otherwise the cast throws. getPresenter
        // returns null until this has run.
        AstonConnectActivity activity = (AstonConnectActivity) getActivity();
        AstonConnectPresenter presenter = activity.getAstonConnectPresenter();
        this.mPresenter = presenter;

        presenter.onStep(getStep());
    }

    protected AstonConnectPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.SMS_VERIFY;
    }


    @Override
    public void updatePinSentToMobile(String mobile) {
        super.updatePinSentToMobile(mobile);
    }
}
