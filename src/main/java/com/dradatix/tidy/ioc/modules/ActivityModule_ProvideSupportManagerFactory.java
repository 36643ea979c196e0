/*
 * Supplies a SupportManager on every request by getting the API client from its provider and
 * passing it to ActivityModule.provideSupportManager.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSupportManagerFactory implements Factory<SupportManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  /**
   * The assert checks are skipped unless assertions are enabled.
   */
  public ActivityModule_ProvideSupportManagerFactory(ActivityModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  /**
   * The single provider is queried on each call, and a null SupportManager from the module becomes
   * a NullPointerException.
   */
  @Override
  public SupportManager get() {    SupportManager provided = module.provideSupportManager(tidyApiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor, as a static method.
   */
  public static Factory<SupportManager> create(ActivityModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    return new ActivityModule_ProvideSupportManagerFactory(module, tidyApiClientProvider);
  }
}
