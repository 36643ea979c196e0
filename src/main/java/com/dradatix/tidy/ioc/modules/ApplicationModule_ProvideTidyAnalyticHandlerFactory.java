/*
 * Returns the TidyAnalyticHandler built by ApplicationModule.provideTidyAnalyticHandler and throws
 * NullPointerException if the module yields null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;

import dagger.internal.Factory;

/**
 * Supplies a TidyAnalyticHandler from ApplicationModule.provideTidyAnalyticHandler.
 */
public final class ApplicationModule_ProvideTidyAnalyticHandlerFactory implements Factory<TidyAnalyticHandler> {
  private final ApplicationModule module;

  /**
   * Only the module is kept, and with assertions off a null module would fail on the first get
   * call instead.
   */
  public ApplicationModule_ProvideTidyAnalyticHandlerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Every call delegates to the module afresh, and this class caches nothing.
   */
  @Override
  public TidyAnalyticHandler get() {
    TidyAnalyticHandler provided = module.provideTidyAnalyticHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyAnalyticHandler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTidyAnalyticHandlerFactory(module);
  }
}
