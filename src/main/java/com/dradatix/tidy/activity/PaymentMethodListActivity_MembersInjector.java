/*
 * Sets the injected fields of PaymentMethodListActivity. The MvpActivity members are filled first
 * through the supertype injector, then Navigator and Preferences are taken from their providers.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodListActivity_MembersInjector
    implements MembersInjector<PaymentMethodListActivity> {
  private final MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
      supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public PaymentMethodListActivity_MembersInjector(
      MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
          supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<Preferences> mPreferencesProvider) {
    // Asserts only run when assertions are enabled; otherwise a null provider passes through here
    // and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PaymentMethodListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // A fresh get() is made on each injection, so whether instances are shared depends on how each
    // provider is bound.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<PaymentMethodListActivity> create(
      MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
          supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<Preferences> mPreferencesProvider) {
    // Static factory that only forwards to the constructor.
    return new PaymentMethodListActivity_MembersInjector(
        supertypeInjector, mNavigatorProvider, mPreferencesProvider);
  }
}
