/*
 * Builds an AstonClubTokenProvider by fetching Preferences from the injected provider and handing
 * them to ApplicationModule.provideAstonClubTokenProvider, and turns a null result into a
 * NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AstonClubTokenProvider from ApplicationModule.provideAstonClubTokenProvider.
 */
public final class ApplicationModule_ProvideAstonClubTokenProviderFactory implements Factory<AstonClubTokenProvider> {
  private final ApplicationModule module;
  /**
   * Held as a Provider rather than as a Preferences value, so the preferences are looked up at
   * each get call, not when the factory is built.
   */
  private final Provider<Preferences> tidyPreferencesProvider;

  public ApplicationModule_ProvideAstonClubTokenProviderFactory(ApplicationModule module, Provider<Preferences> tidyPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert tidyPreferencesProvider != null;
    this.tidyPreferencesProvider = tidyPreferencesProvider;
  }

  @Override
  public AstonClubTokenProvider get() {
    AstonClubTokenProvider provided = module.provideAstonClubTokenProvider(tidyPreferencesProvider.get());
    // Keeps a null token provider from reaching callers; the message names the rule the module
    // method broke.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonClubTokenProvider> create(ApplicationModule module, Provider<Preferences> tidyPreferencesProvider) {
    return new ApplicationModule_ProvideAstonClubTokenProviderFactory(module, tidyPreferencesProvider);
  }
}
