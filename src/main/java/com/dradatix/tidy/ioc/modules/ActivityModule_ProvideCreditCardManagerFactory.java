/*
 * Dagger factory that builds a CreditCardManager through ActivityModule.provideCreditCardManager
 * from seven inputs: the API client, configuration, DataService, current Activity, a
 * RealmQueryHandler, the AstonClubClient and Preferences. The constructor only stores the
 * providers, get resolves all seven and calls the module, and create wraps the constructor for
 * callers that want a Factory. No instance is kept, so every get reaches the module again.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CreditCardManager from ActivityModule.provideCreditCardManager.
 */
public final class ActivityModule_ProvideCreditCardManagerFactory implements Factory<CreditCardManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  /**
   * Typed Provider<Activity>, so the manager gets the current Activity rather than an application
   * Context.
   */
  private final Provider<Activity> contextProvider;
  /**
   * The query handler and the DataService reach the module as separate inputs; this factory only
   * passes them through and creates neither.
   */
  private final Provider<RealmQueryHandler> queryHandlerProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<Preferences> preferencesProvider;

  /**
   * The asserts run only with assertions enabled; otherwise a null provider is stored here and
   * fails as a NullPointerException in get.
   */
  public ActivityModule_ProvideCreditCardManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<Preferences> preferencesProvider) {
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
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CreditCardManager get() {
    // Each provider is called once per get, in parameter order; an exception from any of them
    // aborts the call before the module runs.
    CreditCardManager provided = module.provideCreditCardManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), queryHandlerProvider.get(), astonClubClientProvider.get(), preferencesProvider.get());
    // A null from the module throws here, so injection fails at this point instead of later in the
    // object that asked for a CreditCardManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditCardManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<Preferences> preferencesProvider) {
    return new ActivityModule_ProvideCreditCardManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, queryHandlerProvider, astonClubClientProvider, preferencesProvider);
  }
}
