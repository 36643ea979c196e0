/*
 * Dagger factory that calls ActivityModule.provideAndroidOs on each get, with no caching here, and
 * throws if the module returns null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AndroidOs;

import dagger.internal.Factory;

/**
 * Supplies an AndroidOs from ActivityModule.provideAndroidOs.
 */
public final class ActivityModule_ProvideAndroidOsFactory implements Factory<AndroidOs> {
  private final ActivityModule module;

  public ActivityModule_ProvideAndroidOsFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AndroidOs get() {
    AndroidOs provided = module.provideAndroidOs();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AndroidOs> create(ActivityModule module) {
    return new ActivityModule_ProvideAndroidOsFactory(module);
  }
}
