/*
 * Connects a fragment to its presenter. The injected presenter is attached to a view built from
 * the inflated layout. Start, resume, pause, stop and destroy reach the presenter after the
 * fragment's own handling.
 */
package com.dradatix.tidy.presentation;

import android.view.View;

import com.dradatix.tidy.fragment.TidyFragment;

import javax.inject.Inject;

/**
 * Fragment view of an injected presenter. TidyFragment injects before afterCreateView, where the
 * view from getAsView is attached; the lifecycle is then forwarded.
 */
public abstract class MvpFragment<P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> extends TidyFragment {

    @Inject
    P mPresenter;

    protected P getPresenter() {
        return mPresenter;
    }

    /**
     * Turns the inflated root into the presenter's view type. It runs once per afterCreateView, so
     * a recreated view means a fresh attachView.
     */
    protected abstract V getAsView(View view);

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        mPresenter.attachView(getAsView(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // The presenter's answer is passed up unchanged, and nothing else is done here.
        return mPresenter.onBackPressed();
    }
}
