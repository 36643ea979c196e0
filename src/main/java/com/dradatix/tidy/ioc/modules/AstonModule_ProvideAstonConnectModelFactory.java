/*
 * Builds the connect-screen model through AstonModule.provideAstonConnectModel from the user
 * context, the club client and a navigator. Each get pulls those three values from their providers
 * and returns what the module builds, rejecting null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonConnectModel from AstonModule.provideAstonConnectModel.
 */
public final class AstonModule_ProvideAstonConnectModelFactory implements Factory<AstonConnectModel> {
  private final AstonModule module;
  private final Provider<UserContext> userContextProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<Navigator> navigatorProvider;

  /**
   * Takes the module plus one provider per module-method parameter. The order here puts user
   * context first, unlike the completed-model factory, so create and the constructor must receive
   * the providers in this same order.
   */
  public AstonModule_ProvideAstonConnectModelFactory(AstonModule module, Provider<UserContext> userContextProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<Navigator> navigatorProvider) {
    assert module != null;
    this.module = module;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AstonConnectModel get() {
    // The module is asked for a new model on each call, so two gets mean two module calls.
    AstonConnectModel provided = module.provideAstonConnectModel(userContextProvider.get(), astonClubClientProvider.get(), navigatorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonConnectModel> create(AstonModule module, Provider<UserContext> userContextProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<Navigator> navigatorProvider) {
    return new AstonModule_ProvideAstonConnectModelFactory(module, userContextProvider, astonClubClientProvider, navigatorProvider);
  }
}
