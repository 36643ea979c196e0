/*
 * Returns the TidyActivity given by ActivityModule.provideTidyActivity, calling it on each get()
 * and throwing NullPointerException if it is null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;

import dagger.internal.Factory;

/**
 * Supplies a TidyActivity from ActivityModule.provideTidyActivity.
 */
public final class ActivityModule_ProvideTidyActivityFactory implements Factory<TidyActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideTidyActivityFactory(ActivityModule module) {
    // Works only with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyActivity get() {
    TidyActivity provided = module.provideTidyActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideTidyActivityFactory(module);
  }
}
