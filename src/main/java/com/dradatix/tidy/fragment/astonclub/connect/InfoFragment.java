/*
 * Sets up this step's screen by attaching one click handler to three views. Each click is routed
 * to the presenter from getPresenter: the two text links open the terms or privacy pages, and any
 * other id accepts the info. The layout id, step value and injection hook reach
 * AstonConnectFragment through overrides.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;

/**
 * First step of the connect flow: explains the club link and offers the terms and privacy pages.
 */
public class InfoFragment extends AstonConnectFragment implements View.OnClickListener {

    public static InfoFragment create() {
        return new InfoFragment();
    }

    @Override
    protected void afterCreateView(View view) {
        // Base setup runs first. The layout must hold all three ids: a missing one gives null, and
        // the listener call on it then throws.
        super.afterCreateView(view);
        view.findViewById(R.id.buttonNext).setOnClickListener(this);
        view.findViewById(R.id.text_terms).setOnClickListener(this);
        view.findViewById(R.id.text_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_terms:
                getPresenter().goToTermsOfUse();
                break;
            case R.id.text_privacy:
                getPresenter().goToPrivacyPolicy();
                break;
            default:
                getPresenter().doAcceptInfo();
                break;
        }
    }

    @Override
    protected AstonConnectPresenter.Step getStep() {
        return AstonConnectPresenter.Step.INFO;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_astonclub_info;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
