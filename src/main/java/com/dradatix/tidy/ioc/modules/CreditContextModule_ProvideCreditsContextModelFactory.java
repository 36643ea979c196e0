/*
 * Supplies a CreditsContextModel by reading a UserContext and an AstonClubClient from their
 * providers and handing them to CreditContextModule.provideCreditsContextModel. References are
 * stored at construction or via create. Each get() queries both providers and calls the module
 * again, so this class holds no model itself. A null result raises a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditContextModule_ProvideCreditsContextModelFactory implements Factory<CreditsContextModel> {
  private final CreditContextModule module;

  private final Provider<UserContext> userContextProvider;

  private final Provider<AstonClubClient> astonClubClientProvider;

  public CreditContextModule_ProvideCreditsContextModelFactory(
      CreditContextModule module,
      Provider<UserContext> userContextProvider,
      Provider<AstonClubClient> astonClubClientProvider) {
    // Active only when Java assertions are enabled; with them off, a null argument is kept and
    // causes a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
  }

  @Override
  public CreditsContextModel get() {
    CreditsContextModel provided = module.provideCreditsContextModel(userContextProvider.get(), astonClubClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditsContextModel> create(
      CreditContextModule module,
      Provider<UserContext> userContextProvider,
      Provider<AstonClubClient> astonClubClientProvider) {
    return new CreditContextModule_ProvideCreditsContextModelFactory(module, userContextProvider, astonClubClientProvider);
  }
}
