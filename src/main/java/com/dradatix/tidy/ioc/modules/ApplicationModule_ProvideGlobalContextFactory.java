/*
 * Creates a GlobalContext by reading Preferences from preferencesProvider and passing them to
 * ApplicationModule.provideGlobalContext, and rejects a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a GlobalContext from ApplicationModule.provideGlobalContext.
 */
public final class ApplicationModule_ProvideGlobalContextFactory implements Factory<GlobalContext> {
  private final ApplicationModule module;
  /**
   * Resolved lazily: Preferences are requested from this provider on each get, so each
   * GlobalContext is built from whatever that provider returns at that moment.
   */
  private final Provider<Preferences> preferencesProvider;

  public ApplicationModule_ProvideGlobalContextFactory(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GlobalContext get() {
    GlobalContext provided = module.provideGlobalContext(preferencesProvider.get());
    if (provided == null) {
      // The module method is required to return non-null, and a breach of that rule surfaces here.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GlobalContext> create(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideGlobalContextFactory(module, preferencesProvider);
  }
}
