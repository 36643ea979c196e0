/*
 * Injects an MvpFragmentActivity in two steps: first the TidyFragmentActivity fields through the
 * supertype injector, then mPresenter from its provider. MvpFragmentActivity.onCreate relies on
 * mPresenter being set.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.activity.TidyFragmentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MvpFragmentActivity.
 * It injects the TidyFragmentActivity members first, then mPresenter.
 */
public final class MvpFragmentActivity_MembersInjector<P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> implements MembersInjector<MvpFragmentActivity<P, V>> {
  private final MembersInjector<TidyFragmentActivity> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public MvpFragmentActivity_MembersInjector(MembersInjector<TidyFragmentActivity> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpFragmentActivity<P, V> instance) {
    // A null target is refused with a NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector goes first, so inherited fields are in place before the presenter is
    // obtained. The presenter provider is called once per injectMembers.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> MembersInjector<MvpFragmentActivity<P, V>> create(MembersInjector<TidyFragmentActivity> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MvpFragmentActivity_MembersInjector<>(supertypeInjector, mPresenterProvider);
  }
}
