/*
 * Builds the completed-screen presenter through AstonModule.provideAstonCompletedPresenter, giving
 * it the completed model, a user feedback service and a navigator. The three providers are stored
 * at construction and read only inside get, so nothing is built until a presenter is requested.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonCompletedPresenter from AstonModule.provideAstonCompletedPresenter.
 */
public final class AstonModule_ProvideAstonCompletedPresenterFactory implements Factory<AstonCompletedPresenter> {
  private final AstonModule module;
  private final Provider<AstonCompletedModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<Navigator> navigatorProvider;

  public AstonModule_ProvideAstonCompletedPresenterFactory(AstonModule module, Provider<AstonCompletedModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<Navigator> navigatorProvider) {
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
  public AstonCompletedPresenter get() {
    // Providers are read left to right: model, then feedback service, then navigator. If any
    // provider throws, the module method is never reached and no presenter is returned.
    AstonCompletedPresenter provided = module.provideAstonCompletedPresenter(modelProvider.get(), userFeedbackServiceProvider.get(), navigatorProvider.get());
    // The provide method is not marked @Nullable, so a null result is rejected here with a
    // NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonCompletedPresenter> create(AstonModule module, Provider<AstonCompletedModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<Navigator> navigatorProvider) {
    return new AstonModule_ProvideAstonCompletedPresenterFactory(module, modelProvider, userFeedbackServiceProvider, navigatorProvider);
  }
}
