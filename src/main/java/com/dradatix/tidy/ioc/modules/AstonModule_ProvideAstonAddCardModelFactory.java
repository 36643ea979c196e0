/*
 * Supplies an AstonAddCardModel by resolving five dependencies (the TidyActivity, the AstonClub
 * client, the user context, the analytics handler and the preferences) from their providers and
 * passing them to AstonModule.provideAstonAddCardModel, which builds the model; a null result
 * becomes a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonAddCardModel from AstonModule.provideAstonAddCardModel.
 */
public final class AstonModule_ProvideAstonAddCardModelFactory implements Factory<AstonAddCardModel> {
  /**
   * The module supplies the construction logic, and the five providers below supply its arguments,
   * one each, matched by position.
   */
  private final AstonModule module;
  private final Provider<TidyActivity> activityProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider;
  private final Provider<Preferences> preferencesProvider;

  /**
   * Each provider is checked only when assertions are enabled, and the constructor never calls
   * get, so none of the dependencies has to exist until a model is requested.
   */
  public AstonModule_ProvideAstonAddCardModelFactory(AstonModule module, Provider<TidyActivity> activityProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert tidyAnalyticHandlerProvider != null;
    this.tidyAnalyticHandlerProvider = tidyAnalyticHandlerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonAddCardModel get() {
    // Arguments are resolved left to right, activity first and preferences last, and a fresh set
    // is fetched on every call; the module method is protected, and this class can call it because
    // it shares the module's package.
    AstonAddCardModel provided = module.provideAstonAddCardModel(activityProvider.get(), astonClubClientProvider.get(), userContextProvider.get(), tidyAnalyticHandlerProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wrapper over the constructor, with the same six arguments in the same order.
   */
  public static Factory<AstonAddCardModel> create(AstonModule module, Provider<TidyActivity> activityProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider, Provider<Preferences> preferencesProvider) {
    return new AstonModule_ProvideAstonAddCardModelFactory(module, activityProvider, astonClubClientProvider, userContextProvider, tidyAnalyticHandlerProvider, preferencesProvider);
  }
}
