/*
 * Produces AstonClubClient by delegating to ActivityModule.provideAstonClubClient. It holds the
 * module and five Providers, one for each parameter of that method. Each get() pulls one value
 * from every provider and passes them in. Nothing is kept between calls, and the module method
 * constructs a new AstonClubRESTClient each time it runs. Repeated get() calls therefore give
 * separate clients unless the component wraps this factory in a caching provider.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAstonClubClientFactory implements Factory<AstonClubClient> {
  private final ActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TidyConfiguration> tidyConfigurationProvider;
  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it is still a Provider. get()
   * unwraps it once per call to obtain the AstonClubTokenProvider.
   */
  private final Provider<AstonClubTokenProvider> tokenProvider;
  private final Provider<UserAgentProvider> userAgentProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideAstonClubClientFactory(ActivityModule module, Provider<Context> contextProvider, Provider<TidyConfiguration> tidyConfigurationProvider, Provider<AstonClubTokenProvider> tokenProvider, Provider<UserAgentProvider> userAgentProvider, Provider<Preferences> preferencesProvider) {  
    // assert checks only when JVM assertions are enabled. Without them, a null provider is stored
    // and fails only at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tidyConfigurationProvider != null;
    this.tidyConfigurationProvider = tidyConfigurationProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public AstonClubClient get() {  
    // Arguments follow the module method's order: context, configuration, token provider, user
    // agent, preferences. The module then reads the root URI and client id off the configuration
    // it receives.
    AstonClubClient provided = module.provideAstonClubClient(contextProvider.get(), tidyConfigurationProvider.get(), tokenProvider.get(), userAgentProvider.get(), preferencesProvider.get());
    // A null from the module is turned into a NullPointerException stating the non-@Nullable
    // @Provides rule, so callers never see a null client.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments.
   */
  public static Factory<AstonClubClient> create(ActivityModule module, Provider<Context> contextProvider, Provider<TidyConfiguration> tidyConfigurationProvider, Provider<AstonClubTokenProvider> tokenProvider, Provider<UserAgentProvider> userAgentProvider, Provider<Preferences> preferencesProvider) {  
    return new ActivityModule_ProvideAstonClubClientFactory(module, contextProvider, tidyConfigurationProvider, tokenProvider, userAgentProvider, preferencesProvider);
  }
}
