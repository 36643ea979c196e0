/*
 * Fragment base that, each time the fragment starts, passes the subclass's step id to the
 * subclass's step presenter.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.fragment.TidyFragment;

public abstract class StepFragment extends TidyFragment {

    protected abstract BaseStepPresenter getStepPresenter();
    protected abstract int getStepId();

    @Override
    public void onStart() {
        super.onStart();

        getStepPresenter().startStep(getStepId());
    }

}
