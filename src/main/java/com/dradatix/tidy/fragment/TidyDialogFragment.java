/*
 * Dialog fragment base that reports itself to TidyAnalyticHandler each time it starts, but only
 * when shouldTrack returns true, which is false unless a subclass overrides it. getTidyActivity
 * casts the host, so it throws ClassCastException when the host is not a TidyActivity.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.llib.fragment.LokeDialogFragment;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.analytics.TidyTrackable;

import javax.inject.Inject;

public class TidyDialogFragment extends LokeDialogFragment implements TidyTrackable {

    private static final String TAG = TidyDialogFragment.class.getName();
    @Inject
    protected TidyAnalyticHandler analytics;

    @Override
    public void onStart() {
        super.onStart();
        if (shouldTrack()) {
            analytics.track(this);
        }
    }

    @Override
    public boolean shouldTrack() {
        return false;
    }

    protected TidyActivity getTidyActivity() {
        return (TidyActivity) getActivity();
    }
}
