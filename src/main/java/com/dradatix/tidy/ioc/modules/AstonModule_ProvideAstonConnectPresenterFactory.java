/*
 * Builds the connect-screen presenter via AstonModule.provideAstonConnectPresenter. It hands over
 * the connect model, the add-card model, the current Activity, a user feedback service and a
 * lazily built verify presenter. Four providers are read at once inside get, but the verify
 * presenter provider is only wrapped, so no verify presenter exists until the connect presenter
 * asks for one.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectModel;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonConnectPresenter from AstonModule.provideAstonConnectPresenter.
 */
public final class AstonModule_ProvideAstonConnectPresenterFactory implements Factory<AstonConnectPresenter> {
  private final AstonModule module;
  private final Provider<AstonConnectModel> modelProvider;
  private final Provider<AstonAddCardModel> addCardModelProvider;
  /**
   * The Activity is read from its provider at build time, so the presenter gets whichever Activity
   * that provider yields when get runs.
   */
  private final Provider<Activity> activityProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  /**
   * Never read directly: get wraps it in a Lazy, so the presenter decides when, or whether, the
   * verify presenter is created.
   */
  private final Provider<AstonVerifyPresenter> astonVerifyPresenterLazyProvider;

  public AstonModule_ProvideAstonConnectPresenterFactory(AstonModule module, Provider<AstonConnectModel> modelProvider, Provider<AstonAddCardModel> addCardModelProvider, Provider<Activity> activityProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<AstonVerifyPresenter> astonVerifyPresenterLazyProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert addCardModelProvider != null;
    this.addCardModelProvider = addCardModelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert astonVerifyPresenterLazyProvider != null;
    this.astonVerifyPresenterLazyProvider = astonVerifyPresenterLazyProvider;
  }

  @Override
  public AstonConnectPresenter get() {
    // DoubleCheckLazy.create returns a Lazy that calls the provider at most once, on its first
    // get, and then keeps returning that instance. A new Lazy is made on each call here, so each
    // connect presenter caches its own verify presenter.
    AstonConnectPresenter provided = module.provideAstonConnectPresenter(modelProvider.get(), addCardModelProvider.get(), activityProvider.get(), userFeedbackServiceProvider.get(), DoubleCheckLazy.create(astonVerifyPresenterLazyProvider));
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonConnectPresenter> create(AstonModule module, Provider<AstonConnectModel> modelProvider, Provider<AstonAddCardModel> addCardModelProvider, Provider<Activity> activityProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<AstonVerifyPresenter> astonVerifyPresenterLazyProvider) {
    return new AstonModule_ProvideAstonConnectPresenterFactory(module, modelProvider, addCardModelProvider, activityProvider, userFeedbackServiceProvider, astonVerifyPresenterLazyProvider);
  }
}
