/*
 * Produces an AstonTransactionPresenter by passing an AstonTransactionModel, a UserFeedbackService
 * and a Navigator, each read from its provider, to AstonModule.provideAstonTransactionPresenter.
 * The model also comes through a provider, so building the presenter also runs whatever that
 * provider does to obtain the model. Each get() repeats the provider lookups and the module call,
 * and a null presenter is rejected with a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonTransactionPresenterFactory implements Factory<AstonTransactionPresenter> {
  private final AstonModule module;

  private final Provider<AstonTransactionModel> modelProvider;

  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  private final Provider<Navigator> navigatorProvider;

  public AstonModule_ProvideAstonTransactionPresenterFactory(
      AstonModule module,
      Provider<AstonTransactionModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null argument goes
    // unnoticed until get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AstonTransactionPresenter get() {
    // The model is fetched first; if its provider throws, the feedback service and the navigator
    // are never requested.
    AstonTransactionPresenter provided = module.provideAstonTransactionPresenter(modelProvider.get(), userFeedbackServiceProvider.get(), navigatorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonTransactionPresenter> create(
      AstonModule module,
      Provider<AstonTransactionModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<Navigator> navigatorProvider) {
    return new AstonModule_ProvideAstonTransactionPresenterFactory(module, modelProvider, userFeedbackServiceProvider, navigatorProvider);
  }
}
