/*
 * Creates a NotificationManager on each request by reading an API client, configuration, data
 * service and Activity from four providers. It passes them, in that order, to
 * ActivityModule.provideNotificationManager. get() keeps nothing between calls, so every request
 * repeats the provider lookups and the module call.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.NotificationManager;
import com.dradatix.tidy.infrastructure.realm.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<Activity> contextProvider;

  /**
   * The module and all four providers are required, but the assert checks only run with assertions
   * enabled.
   */
  public ActivityModule_ProvideNotificationManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider) {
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
  }

  /**
   * If the module method returns null, get() throws NullPointerException instead of returning it.
   * A module change that can yield null will therefore fail when a NotificationManager is
   * requested.
   */
  @Override
  public NotificationManager get() {    NotificationManager provided = module.provideNotificationManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as calling the constructor with the same arguments.
   */
  public static Factory<NotificationManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider) {
    return new ActivityModule_ProvideNotificationManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider);
  }
}
