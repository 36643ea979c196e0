/*
 * Final step of the connect flow. It shows either a Pay Now button, which calls the presenter's
 * doCheckIn, or a done button, which calls onDone. The choice comes from a boolean argument that
 * create stores. The super call in afterCreateView stores the shared presenter and reports the
 * DONE step before either handler can run.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.os.Bundle;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;

public class DoneFragment extends AstonConnectFragment {

    /**
     * Key read in afterCreateView. A missing key or a missing arguments bundle both lead to the
     * done button being shown.
     */
    public static final String ARG_SHOW_PAYNOW = "DoneFragment.SHOW_PAYNOW";

    @Override
    protected void afterCreateView(View view) {
        // Must run first because it sets the presenter that getPresenter returns inside the click
        // handlers.
        super.afterCreateView(view);
        final View payNowButton = view.findViewById(R.id.buttonPay);
        final View addToGoogleButton = view.findViewById(R.id.btn_done);

        // check the fragment args to determine whether the done button or "Pay Now" should be shown.
        boolean showPayNowButton = false;
        final Bundle args = getArguments();

        // Null arguments or an absent flag default to false, so a fragment built without create
        // shows the done button.
        if (args != null && args.getBoolean(ARG_SHOW_PAYNOW, false)) {
            showPayNowButton = true;
        }

        // Exactly one of the two buttons stays visible, and only that button gets a listener.
        if (showPayNowButton) {
            addToGoogleButton.setVisibility(View.GONE);

            payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().doCheckIn();
                }
            });
        } else {
            payNowButton.setVisibility(View.GONE);

            addToGoogleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().onDone();
                }
            });
        }
    }

    /**
     * Always writes the flag, so afterCreateView receives an explicit value for both create(true)
     * and create(false).
     */
    public static DoneFragment create(boolean showPayNowButton) {
        final DoneFragment fragment = new DoneFragment();
        final Bundle args = new Bundle();

        args.putBoolean(ARG_SHOW_PAYNOW, showPayNowButton);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.DONE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astonclub_done;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
