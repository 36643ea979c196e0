/*
 * Dagger factory that builds an AstonClub by taking a TidyConfiguration, a UserManager and a
 * CreditCardProvider from their providers and passing them to ActivityModule.provideAstonClub.
 * Each get asks every provider again, so whether the same inputs come back depends on how those
 * providers are bound.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.provider.CreditCardProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonClub from ActivityModule.provideAstonClub.
 */
public final class ActivityModule_ProvideAstonClubFactory implements Factory<AstonClub> {
  private final ActivityModule module;
  /**
   * Providers are kept instead of instances, so no input is resolved until get runs.
   */
  private final Provider<TidyConfiguration> tidyConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<CreditCardProvider> creditCardProvider;

  public ActivityModule_ProvideAstonClubFactory(ActivityModule module, Provider<TidyConfiguration> tidyConfigProvider, Provider<UserManager> userManagerProvider, Provider<CreditCardProvider> creditCardProvider) {
    assert module != null;
    this.module = module;
    assert tidyConfigProvider != null;
    this.tidyConfigProvider = tidyConfigProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert creditCardProvider != null;
    this.creditCardProvider = creditCardProvider;
  }

  @Override
  public AstonClub get() {
    // Arguments are fetched in parameter order, so a provider that throws stops the call before
    // the module is reached.
    AstonClub provided = module.provideAstonClub(tidyConfigProvider.get(), userManagerProvider.get(), creditCardProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonClub> create(ActivityModule module, Provider<TidyConfiguration> tidyConfigProvider, Provider<UserManager> userManagerProvider, Provider<CreditCardProvider> creditCardProvider) {
    return new ActivityModule_ProvideAstonClubFactory(module, tidyConfigProvider, userManagerProvider, creditCardProvider);
  }
}
