/*
 * Performs field injection for an MvpFragment. After the TidyFragment injector fills the inherited
 * fields, mPresenter gets a value from its provider. afterCreateView later attaches a view to that
 * presenter, so injection has to come first.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.fragment.TidyFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MvpFragment.
 * It injects the TidyFragment members first, then mPresenter.
 */
public final class MvpFragment_MembersInjector<P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> implements MembersInjector<MvpFragment<P, V>> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  /**
   * Both collaborators are only stored; nothing is injected until injectMembers is called on a
   * concrete fragment.
   */
  public MvpFragment_MembersInjector(MembersInjector<TidyFragment> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpFragment<P, V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection, so this line decides which presenter instance the
    // fragment ends up with.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BasePresenter<V, ?, P>, V extends BaseView<P, V>> MembersInjector<MvpFragment<P, V>> create(MembersInjector<TidyFragment> supertypeInjector, Provider<P> mPresenterProvider) {
    return new MvpFragment_MembersInjector<>(supertypeInjector, mPresenterProvider);
  }
}
