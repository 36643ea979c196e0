/*
 * Fills the set-limit fragment's injected fields: the StepFragment supertype injector runs first,
 * then a presenter and a navigator are taken from their providers and written straight into the
 * fragment's package-private fields. create is a static factory around the constructor, whose
 * asserts reject null collaborators only when assertions are enabled.
 */
package com.dradatix.tidy.fragment.astonclub.payment;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetLimitFragment_MembersInjector implements MembersInjector<SetLimitFragment> {
  private final MembersInjector<StepFragment> supertypeInjector;
  private final Provider<AstonPaymentSetLimitPresenter> mPresenterProvider;
  private final Provider<Navigator> mNavigatorProvider;

  public SetLimitFragment_MembersInjector(MembersInjector<StepFragment> supertypeInjector,
      Provider<AstonPaymentSetLimitPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(SetLimitFragment instance) {
    // Fails fast with a clear message instead of failing later on the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own, so both presenter and navigator are
    // set once the call returns.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static MembersInjector<SetLimitFragment> create(
      MembersInjector<StepFragment> supertypeInjector,
      Provider<AstonPaymentSetLimitPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new SetLimitFragment_MembersInjector(
        supertypeInjector, mPresenterProvider, mNavigatorProvider);
  }
}
