/*
 * Dagger factory that asks ActivityModule.provideActivity on each get and returns that Activity,
 * keeping no copy of its own.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Supplies an Activity from ActivityModule.provideActivity.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provided = module.provideActivity();
    // A null result throws here, at injection time, instead of reaching the object that asked for
    // the Activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor, but returns the result typed as a Factory.
   */
  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
