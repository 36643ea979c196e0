/*
 * Produces ActionManager by delegating to ActivityModule.provideActionManager. It keeps the module
 * and one Provider for each of that method's four parameters. On every get() it pulls a value from
 * each provider and calls the method. Nothing is cached here, so whether repeated calls share one
 * instance depends on how the component wraps this factory.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.ActionManager;
import com.dradatix.tidy.infrastructure.realm.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideActionManagerFactory implements Factory<ActionManager> {
  /**
   * The module whose provideActionManager does the actual construction.
   */
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<Activity> contextProvider;

  public ActivityModule_ProvideActionManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider) {  
    // assert checks only when JVM assertions are enabled. Otherwise a null argument is stored
    // without complaint and fails later, inside get().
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

  @Override public ActionManager get() {  
    // Java evaluates arguments left to right, so the providers are queried in order: API client,
    // configuration, DataService, then the Activity. All four lookups repeat on every call.
    ActionManager provided = module.provideActionManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get());
    // A null result from the module becomes a NullPointerException instead of being handed to the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same arguments.
   */
  public static Factory<ActionManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider) {  
    return new ActivityModule_ProvideActionManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider);
  }
}
