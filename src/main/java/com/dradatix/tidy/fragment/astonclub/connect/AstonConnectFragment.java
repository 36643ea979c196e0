package com.dradatix.tidy.fragment.astonclub.connect;

import android.view.View;

import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;

/**
 * Abstract base class for any Fragments which are intended to interact with the AstonConnectActivity
 * via its shared Presenter.
 */
public abstract class AstonConnectFragment extends TidyFragment {

    private AstonConnectPresenter mPresenter;

    /**
     * Each subclass names the step of the connect flow it represents. This step is reported to the
     * presenter once the view is created.
     */
    protected abstract AstonConnectPresenter.Step getStep();

    /***
     * This makes sure that all subclasses have access to the connect activity's presenter,
     * and also notifies the presenter which step we're on.
     */
    @Override
    protected void afterCreateView(View rootView) {
        super.afterCreateView(rootView);

        // The host must be an AstonConnectActivity, or this cast throws.
        AstonConnectActivity activity = (AstonConnectActivity) getActivity();
        AstonConnectPresenter presenter = activity.getAstonConnectPresenter();
        this.mPresenter = presenter;

        presenter.onStep(getStep());
    }

    @Override
    public boolean shouldTrack(){
        return true;
    }

    /**
     * Returns null until afterCreateView has run.
     */
    protected AstonConnectPresenter getPresenter() {
        return mPresenter;
    }
}
