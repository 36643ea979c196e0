/*
 * Returns the TidyRetrofitApiFactory from ActivityModule.provideTidyRetrofitApiFactory on each
 * get(), without caching it, and turns a null result into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;

import dagger.internal.Factory;

/**
 * Supplies a TidyRetrofitApiFactory from ActivityModule.provideTidyRetrofitApiFactory.
 */
public final class ActivityModule_ProvideTidyRetrofitApiFactoryFactory implements Factory<TidyRetrofitApiFactory> {
  private final ActivityModule module;

  public ActivityModule_ProvideTidyRetrofitApiFactoryFactory(ActivityModule module) {
    // This assert runs only when assertions are enabled; a null module otherwise passes and fails
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyRetrofitApiFactory get() {
    TidyRetrofitApiFactory provided = module.provideTidyRetrofitApiFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyRetrofitApiFactory> create(ActivityModule module) {
    return new ActivityModule_ProvideTidyRetrofitApiFactoryFactory(module);
  }
}
