/*
 * Produces AstonClubEventClient by delegating to ActivityModule.provideAstonClubEventClient. It
 * keeps Providers for that method's two parameters: the configuration and the token provider. Each
 * get() fetches both, calls the module, and returns the new websocket event client, or throws if
 * the module returns null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAstonClubEventClientFactory implements Factory<AstonClubEventClient> {
  private final ActivityModule module;
  private final Provider<TidyConfiguration> tidyConfigurationProvider;
  /**
   * Despite its name, this field is the Provider that yields the AstonClubTokenProvider, not the
   * token provider itself.
   */
  private final Provider<AstonClubTokenProvider> tokenProvider;

  public ActivityModule_ProvideAstonClubEventClientFactory(ActivityModule module, Provider<TidyConfiguration> tidyConfigurationProvider, Provider<AstonClubTokenProvider> tokenProvider) {  
    // These assert checks take effect only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert tidyConfigurationProvider != null;
    this.tidyConfigurationProvider = tidyConfigurationProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
  }

  @Override public AstonClubEventClient get() {  
    // The configuration is fetched first and the token provider second. The module then reads the
    // websocket URI from that configuration.
    AstonClubEventClient provided = module.provideAstonClubEventClient(tidyConfigurationProvider.get(), tokenProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only constructs the factory.
   */
  public static Factory<AstonClubEventClient> create(ActivityModule module, Provider<TidyConfiguration> tidyConfigurationProvider, Provider<AstonClubTokenProvider> tokenProvider) {  
    return new ActivityModule_ProvideAstonClubEventClientFactory(module, tidyConfigurationProvider, tokenProvider);
  }
}
