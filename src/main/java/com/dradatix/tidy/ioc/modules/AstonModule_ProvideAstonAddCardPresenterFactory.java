/*
 * Builds the add-card presenter by calling AstonModule.provideAstonAddCardPresenter with a model
 * and a user feedback service taken from two providers. The constructor and create only store the
 * module and the providers. The work happens in get, which runs each time an AstonAddCardPresenter
 * is needed.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonAddCardPresenter from AstonModule.provideAstonAddCardPresenter.
 */
public final class AstonModule_ProvideAstonAddCardPresenterFactory implements Factory<AstonAddCardPresenter> {
  private final AstonModule module;
  private final Provider<AstonAddCardModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  public AstonModule_ProvideAstonAddCardPresenterFactory(AstonModule module, Provider<AstonAddCardModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and shows up later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
  }

  @Override
  public AstonAddCardPresenter get() {
    // Each call asks both providers afresh and calls the module method again, so this factory
    // keeps no instance between calls.
    AstonAddCardPresenter provided = module.provideAstonAddCardPresenter(modelProvider.get(), userFeedbackServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonAddCardPresenter> create(AstonModule module, Provider<AstonAddCardModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {
    return new AstonModule_ProvideAstonAddCardPresenterFactory(module, modelProvider, userFeedbackServiceProvider);
  }
}
