/*
 * Produces an IntentProvider by fetching the TidyApplication from its provider, feeding it to
 * ApplicationModule.provideIntentProvider, and then checking that the result is not null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an IntentProvider from ApplicationModule.provideIntentProvider.
 */
public final class ApplicationModule_ProvideIntentProviderFactory implements Factory<IntentProvider> {
  private final ApplicationModule module;
  /**
   * The application object is pulled through this provider at every get, not captured at
   * construction.
   */
  private final Provider<TidyApplication> tidyApplicationProvider;

  public ApplicationModule_ProvideIntentProviderFactory(ApplicationModule module, Provider<TidyApplication> tidyApplicationProvider) {
    assert module != null;
    this.module = module;
    assert tidyApplicationProvider != null;
    this.tidyApplicationProvider = tidyApplicationProvider;
  }

  @Override
  public IntentProvider get() {
    IntentProvider provided = module.provideIntentProvider(tidyApplicationProvider.get());
    // Rejects null, so dependents get either a usable IntentProvider or an exception at the point
    // of creation.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IntentProvider> create(ApplicationModule module, Provider<TidyApplication> tidyApplicationProvider) {
    return new ApplicationModule_ProvideIntentProviderFactory(module, tidyApplicationProvider);
  }
}
