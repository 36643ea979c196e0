/*
 * Gives a TidyFragmentActivity the same presenter wiring as MvpActivity. Dagger sets mPresenter,
 * onCreate attaches the activity, and every forwarded callback calls super before the presenter.
 */
package com.dradatix.tidy.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.activity.TidyFragmentActivity;

import javax.inject.Inject;

/**
 * Fragment-hosting activity that is its own view (V) of an injected presenter (P). The
 * subclass's injectUsing fills the presenter; onCreate then attaches this activity, and the
 * lifecycle is forwarded.
 */
public abstract class MvpFragmentActivity<P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> extends TidyFragmentActivity {

    /**
     * Left package-private so that MvpFragmentActivity_MembersInjector can write it directly. It
     * stays null until that injector has run.
     */
    @Inject
    P mPresenter;

    protected P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the subclass must itself implement V, because this object is what the
        // presenter treats as its view.
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true answer lets the activity's default back handling run; false swallows the press.
        if (mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
