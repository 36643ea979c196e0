/*
 * Supplies an AstonVerifyPresenter by taking an AstonVerifyModel and a UserFeedbackService from
 * their providers and passing them to AstonVerifyModule.provideAstonPaymentPresenter. Construction
 * or create only stores the module and the two providers. Each get() obtains the model first, then
 * the feedback service, and invokes the module again; nothing is cached in this class. A null
 * presenter from the module results in a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyModel;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonVerifyModule_ProvideAstonPaymentPresenterFactory implements Factory<AstonVerifyPresenter> {
  private final AstonVerifyModule module;

  private final Provider<AstonVerifyModel> modelProvider;

  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  public AstonVerifyModule_ProvideAstonPaymentPresenterFactory(
      AstonVerifyModule module,
      Provider<AstonVerifyModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider) {
    // Enforced only with Java assertions enabled; otherwise a null slips through and fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
  }

  @Override
  public AstonVerifyPresenter get() {
    AstonVerifyPresenter provided = module.provideAstonPaymentPresenter(modelProvider.get(), userFeedbackServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonVerifyPresenter> create(
      AstonVerifyModule module,
      Provider<AstonVerifyModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider) {
    return new AstonVerifyModule_ProvideAstonPaymentPresenterFactory(module, modelProvider, userFeedbackServiceProvider);
  }
}
