/*
 * Hands out the TidyApplication object from ApplicationModule.provideTidyApplication and rejects
 * null with NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.app.TidyApplication;

import dagger.internal.Factory;

/**
 * Supplies a TidyApplication from ApplicationModule.provideTidyApplication.
 */
public final class ApplicationModule_ProvideTidyApplicationFactory implements Factory<TidyApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTidyApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Holds no state beyond the module, so each call returns whatever the module returns at that
   * time.
   */
  @Override
  public TidyApplication get() {
    TidyApplication provided = module.provideTidyApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor, taking the same module.
   */
  public static Factory<TidyApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTidyApplicationFactory(module);
  }
}
