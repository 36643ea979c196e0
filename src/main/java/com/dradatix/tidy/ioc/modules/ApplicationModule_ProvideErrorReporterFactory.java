/*
 * Returns the ErrorReporter made by ApplicationModule.provideErrorReporter and fails fast with
 * NullPointerException if the module yields null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ErrorReporter;

import dagger.internal.Factory;

/**
 * Supplies an ErrorReporter from ApplicationModule.provideErrorReporter.
 */
public final class ApplicationModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideErrorReporterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Takes no dependencies: every call defers wholly to the module, and this class caches nothing.
   */
  @Override
  public ErrorReporter get() {
    ErrorReporter provided = module.provideErrorReporter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that simply wraps the constructor.
   */
  public static Factory<ErrorReporter> create(ApplicationModule module) {
    return new ApplicationModule_ProvideErrorReporterFactory(module);
  }
}
