/*
 * Creates a TidyApiClient on each get() by calling ActivityModule.providesTidyApiClient with the
 * activity, configuration, preferences and user agent provider, plus a deferred Retrofit API
 * factory. Unlike the other inputs, the API factory is not resolved here. Its provider is wrapped
 * in a Lazy, so the module's code decides whether and when that factory is built. Construction
 * only stores the module and the providers.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidesTidyApiClientFactory implements Factory<TidyApiClient> {
  private final ActivityModule module;
  private final Provider<TidyActivity> contextProvider;
  /**
   * Kept as a plain Provider; get() wraps it in a Lazy instead of calling it directly.
   */
  private final Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<UserAgentProvider> userAgentProvider;

  public ActivityModule_ProvidesTidyApiClientFactory(ActivityModule module,
      Provider<TidyActivity> contextProvider,
      Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAgentProvider> userAgentProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiFactoryLazyProvider != null;
    this.apiFactoryLazyProvider = apiFactoryLazyProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public TidyApiClient get() {
    // DoubleCheckLazy.create returns a new Lazy on every get() call. That Lazy invokes the
    // provider at most once, on its own first get(), using double-checked locking. So each
    // returned client causes at most one API factory to be built, and none if the module never
    // asks for it.
    TidyApiClient provided = module.providesTidyApiClient(contextProvider.get(), DoubleCheckLazy.create(apiFactoryLazyProvider), configurationProvider.get(), preferencesProvider.get(), userAgentProvider.get());
    // Null results are refused, so the graph never hands out a null TidyApiClient.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyApiClient> create(ActivityModule module,
      Provider<TidyActivity> contextProvider,
      Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAgentProvider> userAgentProvider) {
    return new ActivityModule_ProvidesTidyApiClientFactory(module, contextProvider, apiFactoryLazyProvider, configurationProvider, preferencesProvider, userAgentProvider);
  }
}
