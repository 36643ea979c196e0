/*
 * Supplies an AstonClubClientFactory by taking a configuration, token provider, user agent
 * provider and preferences from their providers. They go to
 * ApplicationModule.provideAstonClubClientFactory, which builds a new
 * AstonClubClientRESTWebSocketsFactory around the stored application. The providers are stored at
 * construction and called only in get(), once each per call, in parameter order.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAstonClubClientFactoryFactory implements Factory<AstonClubClientFactory> {
  private final ApplicationModule module;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<AstonClubTokenProvider> tokenProvider;
  private final Provider<UserAgentProvider> userAgentProvider;
  private final Provider<Preferences> preferencesProvider;

  public ApplicationModule_ProvideAstonClubClientFactoryFactory(ApplicationModule module,
      Provider<TidyConfiguration> configurationProvider,
      Provider<AstonClubTokenProvider> tokenProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider is kept and
    // throws a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonClubClientFactory get() {
    // Each call yields a distinct factory object because the module method calls a constructor.
    // This class does not keep it, so repeated get() calls do not share one.
    AstonClubClientFactory provided = module.provideAstonClubClientFactory(configurationProvider.get(), tokenProvider.get(), userAgentProvider.get(), preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonClubClientFactory> create(ApplicationModule module,
      Provider<TidyConfiguration> configurationProvider,
      Provider<AstonClubTokenProvider> tokenProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideAstonClubClientFactoryFactory(module, configurationProvider, tokenProvider, userAgentProvider, preferencesProvider);
  }
}
