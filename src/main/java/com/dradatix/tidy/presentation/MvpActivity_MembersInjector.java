/*
 * Fills an MvpActivity's injected fields: the TidyActivity injector runs first, then mPresenter is
 * set from its provider. injectMembers must run before onCreate, which calls attachView on
 * mPresenter.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.activity.TidyActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MvpActivity.
 * It injects the TidyActivity members first, then mPresenter.
 */
public final class MvpActivity_MembersInjector<P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> implements MembersInjector<MvpActivity<P, V>> {
  private final MembersInjector<TidyActivity> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public MvpActivity_MembersInjector(MembersInjector<TidyActivity> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpActivity<P, V> instance) {
    // A null target is refused before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call per injection, so re-injecting an activity replaces its presenter with
    // whatever the provider returns next.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> MembersInjector<MvpActivity<P, V>> create(MembersInjector<TidyActivity> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MvpActivity_MembersInjector<>(supertypeInjector, mPresenterProvider);
  }
}
