/*
 * Supplies a DataService by handing the application Context to
 * ApplicationModule.provideRealmService and checking that the result is not null.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.infrastructure.realm.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a DataService from ApplicationModule.provideRealmService.
 */
public final class ApplicationModule_ProvideRealmServiceFactory implements Factory<DataService> {
  private final ApplicationModule module;
  /**
   * Resolved on every get, so each DataService request also triggers a Context lookup.
   */
  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideRealmServiceFactory(ApplicationModule module, Provider<Context> appContextProvider) {
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataService get() {
    DataService provided = module.provideRealmService(appContextProvider.get());
    // A null DataService ends here with NullPointerException, before any caller can use it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wrapper over the constructor, taking the arguments in the same order.
   */
  public static Factory<DataService> create(ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideRealmServiceFactory(module, appContextProvider);
  }
}
