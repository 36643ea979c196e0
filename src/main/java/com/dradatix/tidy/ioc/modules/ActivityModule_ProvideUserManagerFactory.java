/*
 * Produces a UserManager by taking an API client, a configuration, a data service, an Activity, a
 * Realm query handler and preferences from six providers. They are passed in that order to
 * ActivityModule.provideUserManager. The providers are stored at construction and read only inside
 * get(), so each call rebuilds the argument list and calls the module once. A null from the module
 * becomes a NullPointerException, and nothing is cached here.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  /**
   * Holds an Activity provider, so the module receives the Activity itself rather than a plain
   * Context.
   */
  private final Provider<Activity> contextProvider;
  private final Provider<RealmQueryHandler> queryHandlerProvider;
  private final Provider<Preferences> tidyPrefsProvider;

  public ActivityModule_ProvideUserManagerFactory(ActivityModule module,
      Provider<TidyApiClient> apiClientProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Activity> contextProvider,
      Provider<RealmQueryHandler> queryHandlerProvider,
      Provider<Preferences> tidyPrefsProvider) {
    // As in the other factories, these asserts are skipped unless assertions are enabled; in that
    // case a null dependency surfaces only when get() calls it.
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
    assert queryHandlerProvider != null;
    this.queryHandlerProvider = queryHandlerProvider;
    assert tidyPrefsProvider != null;
    this.tidyPrefsProvider = tidyPrefsProvider;
  }

  @Override
  public UserManager get() {
    // Providers are called left to right in parameter order. An exception from one leaves the
    // later ones unasked and the module method uncalled.
    UserManager provided = module.provideUserManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), queryHandlerProvider.get(), tidyPrefsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserManager> create(ActivityModule module,
      Provider<TidyApiClient> apiClientProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Activity> contextProvider,
      Provider<RealmQueryHandler> queryHandlerProvider,
      Provider<Preferences> tidyPrefsProvider) {
    return new ActivityModule_ProvideUserManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, queryHandlerProvider, tidyPrefsProvider);
  }
}
