/*
 * Base for the landing-flow fragments: it gives them lazy, cached access to the hosting
 * LandingActivity and its presenter, and its shouldTrack returns true.
 */
package com.dradatix.tidy.fragment.landing;

import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.presentation.landing.LandingPresenter;

public abstract class LandingFragment extends TidyFragment {

    private LandingActivity mLandingActivity;
    private LandingPresenter mLandingPresenter;

    protected LandingActivity getLandingActivity() {
        // Casts on first use, so the fragment must be attached to a LandingActivity at that
        // moment; the reference is then kept for all later calls.
        if (mLandingActivity == null) {
            mLandingActivity = (LandingActivity) getActivity();
        }
        return mLandingActivity;
    }

    protected LandingPresenter getLandingPresenter() {
        if (mLandingPresenter == null) {
            mLandingPresenter = getLandingActivity().getLandingPresenter();
        }
        return mLandingPresenter;
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }
}
