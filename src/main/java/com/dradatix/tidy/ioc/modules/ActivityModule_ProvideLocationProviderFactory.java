/*
 * Returns whatever ActivityModule.provideLocationProvider yields, calling it afresh on each get()
 * and throwing NullPointerException if it yields null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.LocationProvider;

import dagger.internal.Factory;

/**
 * Supplies a LocationProvider from ActivityModule.provideLocationProvider.
 */
public final class ActivityModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideLocationProviderFactory(ActivityModule module) {
    // Only checked when assertions are enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    LocationProvider provided = module.provideLocationProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideLocationProviderFactory(module);
  }
}
