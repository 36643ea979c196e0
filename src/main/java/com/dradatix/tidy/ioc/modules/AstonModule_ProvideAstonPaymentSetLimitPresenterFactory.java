/*
 * Builds the set-limit presenter by passing an AstonPaymentPresenter, read from one provider, to
 * AstonModule.provideAstonPaymentSetLimitPresenter. Its input is another presenter rather than a
 * model, so creating it first triggers whatever builds the payment presenter.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonPaymentSetLimitPresenter from AstonModule.provideAstonPaymentSetLimitPresenter.
 */
public final class AstonModule_ProvideAstonPaymentSetLimitPresenterFactory implements Factory<AstonPaymentSetLimitPresenter> {
  private final AstonModule module;
  private final Provider<AstonPaymentPresenter> presenterProvider;

  public AstonModule_ProvideAstonPaymentSetLimitPresenterFactory(AstonModule module, Provider<AstonPaymentPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AstonPaymentSetLimitPresenter get() {
    // One payment presenter is requested per call. Whether it is shared with other users of that
    // provider is decided by the provider, not here.
    AstonPaymentSetLimitPresenter provided = module.provideAstonPaymentSetLimitPresenter(presenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonPaymentSetLimitPresenter> create(AstonModule module, Provider<AstonPaymentPresenter> presenterProvider) {
    return new AstonModule_ProvideAstonPaymentSetLimitPresenterFactory(module, presenterProvider);
  }
}
