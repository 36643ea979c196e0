/*
 * Builds the completed-screen model from AstonModule.provideAstonCompletedModel, passing it the
 * club client and the user context read from two providers. get is the only path to a value;
 * create and the constructor just store the module and the providers.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonCompletedModel from AstonModule.provideAstonCompletedModel.
 */
public final class AstonModule_ProvideAstonCompletedModelFactory implements Factory<AstonCompletedModel> {
  private final AstonModule module;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<UserContext> userContextProvider;

  public AstonModule_ProvideAstonCompletedModelFactory(AstonModule module, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider) {
    assert module != null;
    this.module = module;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public AstonCompletedModel get() {
    // The club client provider is read before the user context provider, in the order the module
    // method takes them. A fresh module call is made on every get.
    AstonCompletedModel provided = module.provideAstonCompletedModel(astonClubClientProvider.get(), userContextProvider.get());
    // A null from the module fails here at once, rather than being handed on to the object that
    // asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonCompletedModel> create(AstonModule module, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider) {
    return new AstonModule_ProvideAstonCompletedModelFactory(module, astonClubClientProvider, userContextProvider);
  }
}
