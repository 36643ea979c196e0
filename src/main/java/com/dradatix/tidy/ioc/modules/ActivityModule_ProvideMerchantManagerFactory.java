/*
 * Builds a MerchantManager on each request by taking the current value from each injected provider
 * and passing them to ActivityModule.provideMerchantManager. The constructor only stores the
 * module and the providers, and create offers a static way to build the same factory. No instance
 * is kept here, so whether callers share one MerchantManager depends on the module method and the
 * providers it is wired with.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideMerchantManagerFactory implements Factory<MerchantManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<Activity> contextProvider;
  private final Provider<RealmQueryHandler> queryHandlerProvider;

  /**
   * Java assert statements only run when assertions are enabled. Otherwise a null argument is
   * stored and first fails with a NullPointerException inside get().
   */
  public ActivityModule_ProvideMerchantManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider) {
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
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in parameter order before
   * the module method runs. An exception from any provider stops the call.
   */
  @Override
  public MerchantManager get() {    MerchantManager provided = module.provideMerchantManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), queryHandlerProvider.get(), configurationProvider.get());
    // A null result becomes an immediate NullPointerException here instead of reaching the object
    // that asked for a MerchantManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MerchantManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider) {
    return new ActivityModule_ProvideMerchantManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, queryHandlerProvider);
  }
}
