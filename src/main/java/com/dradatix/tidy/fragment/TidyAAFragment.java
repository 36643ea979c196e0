package com.dradatix.tidy.fragment;

import com.dradatix.tidy.ioc.components.ActivityComponent;

/**
 * Android Annotations Fragment (AAFragment)
 * Subclasses need the @EFragment annotation
 * As well as the AA activity/layout annotations
 */
public abstract class TidyAAFragment extends TidyFragment {

    @Override
    protected int getLayoutId() {
        // 0 makes TidyFragment skip inflation; the generated subclass supplies the layout from
        // @EFragment.
        return 0;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {

    }
}
