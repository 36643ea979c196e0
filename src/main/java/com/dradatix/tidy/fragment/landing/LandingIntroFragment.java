/*
 * Shows the intro layout and reports a press of its start button to
 * LandingPresenter.completeIntro; the button is wired in afterCreateView.
 */
package com.dradatix.tidy.fragment.landing;

import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class LandingIntroFragment extends LandingFragment implements View.OnClickListener {

    private static final String TAG = LandingIntroFragment.class.getName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_landing_intro;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        view.findViewById(R.id.intro_button_start).setOnClickListener(this);
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the start button uses this listener, so the view argument is not checked.
        getLandingPresenter().completeIntro();
    }

    public static LandingIntroFragment create() {
        return new LandingIntroFragment();
    }
}
