/*
 * Builds an InventoryManager from six collaborators (API client, configuration, data service, the
 * Activity, a Realm query handler and preferences), each held as a Provider and resolved only when
 * get() runs. The constructor stores the Providers without calling them, so creating this factory
 * resolves nothing. Each get() resolves all six in order, passes them to
 * ActivityModule.provideInventoryManager and returns the result. Nothing is cached here, so
 * repeated get() calls repeat the whole chain. A null result becomes a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an InventoryManager from ActivityModule.provideInventoryManager.
 */
public final class ActivityModule_ProvideInventoryManagerFactory implements Factory<InventoryManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  /**
   * The Activity is supplied as the context argument; this field holds the Provider, so the
   * Activity is looked up at each get().
   */
  private final Provider<Activity> contextProvider;
  private final Provider<RealmQueryHandler> queryHandlerProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideInventoryManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<Preferences> preferencesProvider) {
    // Each assert in this constructor runs only when assertions are enabled; otherwise a null
    // Provider is stored and fails at get().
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
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InventoryManager get() {
    // Arguments are resolved left to right: API client, configuration, data service, Activity,
    // query handler, then preferences. If one Provider throws, the ones after it are never called
    // and the module method does not run.
    InventoryManager provided = module.provideInventoryManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), queryHandlerProvider.get(), preferencesProvider.get());
    // A null from the module is turned into a NullPointerException so no caller receives a null
    // InventoryManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, but returns the instance typed as Factory<InventoryManager>.
   */
  public static Factory<InventoryManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<Preferences> preferencesProvider) {
    return new ActivityModule_ProvideInventoryManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, queryHandlerProvider, preferencesProvider);
  }
}
