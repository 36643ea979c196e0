/*
 * Dagger factory that builds an AuthManager through ActivityModule.provideAuthManager from six
 * inputs taken from providers: the API client, configuration, DataService, current Activity,
 * Preferences and UserManager. Construction only stores the providers; each get resolves all six,
 * calls the module and turns a null result into an exception, and this class keeps no built
 * instance.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.infrastructure.realm.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AuthManager from ActivityModule.provideAuthManager.
 */
public final class ActivityModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  /**
   * Named contextProvider but typed Provider<Activity>, so the module receives an Activity, not a
   * plain application Context.
   */
  private final Provider<Activity> contextProvider;
  private final Provider<Preferences> tidyPrefsProvider;
  private final Provider<UserManager> userManagerProvider;

  /**
   * Each assert fires only with assertions enabled, and on Android they are normally off, so a
   * null provider usually shows up later as a NullPointerException in get.
   */
  public ActivityModule_ProvideAuthManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<Preferences> tidyPrefsProvider, Provider<UserManager> userManagerProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tidyPrefsProvider != null;
    this.tidyPrefsProvider = tidyPrefsProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AuthManager get() {
    // Providers are called left to right in the module's parameter order on every get; an
    // exception from any one aborts the call before the module runs.
    AuthManager provided = module.provideAuthManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), tidyPrefsProvider.get(), userManagerProvider.get());
    // The null check means code that receives an AuthManager from this factory never gets null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<Preferences> tidyPrefsProvider, Provider<UserManager> userManagerProvider) {
    return new ActivityModule_ProvideAuthManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, tidyPrefsProvider, userManagerProvider);
  }
}
