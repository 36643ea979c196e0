/*
 * Base fragment that builds its view, injects dependencies and tracks analytics in a fixed order.
 * onCreateView inflates getLayoutId unless the superclass already returned a view, calls
 * injectUsing with the host TidyActivity's component, and only then calls afterCreateView, so
 * subclass hooks can use injected fields. onStart passes itself to the component's inject before
 * tracking. Every path casts the host to TidyActivity, so the host must be one.
 */
package com.dradatix.tidy.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.analytics.TidyTrackable;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

public abstract class TidyFragment extends Fragment implements TidyTrackable {
    private static final String TAG = TidyAAFragment.class.getName();
    protected TidyFragmentListener fragmentListener;
    @Inject
    TidyAnalyticHandler analytics;

    protected abstract int getLayoutId();

    protected abstract void injectUsing(ActivityComponent activityComponent);

    public TidyActivity getTidyActivity() {
        return (TidyActivity) getActivity();
    }

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (v == null) {
            int layoutId = getLayoutId();
            // A layout id of 0 skips inflation, leaving the view null both for afterCreateView and
            // for the caller.
            if (layoutId != 0) {
                v = inflater.inflate(layoutId, container, false);
            }
        }

        injectUsing(getTidyActivity().getActivityComponent());

        afterCreateView(v);

        return v;
    }

    protected void afterCreateView(View view) {
        // optional override here
    }

    @Override
    public void onStart() {

        // Runs before track so the injection has happened when analytics is used; shouldTrack is
        // false by default, so subclasses opt in.
        this.getTidyActivity().getActivityComponent().inject(this);
        super.onStart();
        if (shouldTrack()) {
            analytics.track(this);
        }
    }

    @Override
    public boolean shouldTrack() {
        return false;
    }

    public void setFragmentListener(TidyFragmentListener listener) {
        this.fragmentListener = listener;
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public interface TidyFragmentListener {
        public void showFragment(TidyFragment fragment);

        public void showFragment(TidyFragment fragment, boolean isExpanded);

        public void goBack();
    }

}
