/*
 * Produces a TidyConfiguration by resolving a Context and handing it to
 * ApplicationModule.providesTidyConfiguration, and rejects a null result.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TidyConfiguration from ApplicationModule.providesTidyConfiguration.
 */
public final class ApplicationModule_ProvidesTidyConfigurationFactory implements Factory<TidyConfiguration> {
  private final ApplicationModule module;
  /**
   * Not resolved in the constructor: the Context is fetched only when get runs.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesTidyConfigurationFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TidyConfiguration get() {
    // Each get makes one Context lookup and one module call, and nothing is cached between calls.
    TidyConfiguration provided = module.providesTidyConfiguration(contextProvider.get());
    // Throws rather than returning null, so dependents fail at the point where the configuration
    // is created.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyConfiguration> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesTidyConfigurationFactory(module, contextProvider);
  }
}
