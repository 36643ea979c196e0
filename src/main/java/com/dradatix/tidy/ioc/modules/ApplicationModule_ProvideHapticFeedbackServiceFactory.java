/*
 * Supplies the HapticFeedbackService built by ApplicationModule.provideHapticFeedbackService and
 * converts a null result into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;

import dagger.internal.Factory;

/**
 * Supplies a HapticFeedbackService from ApplicationModule.provideHapticFeedbackService.
 */
public final class ApplicationModule_ProvideHapticFeedbackServiceFactory implements Factory<HapticFeedbackService> {
  private final ApplicationModule module;

  /**
   * Keeps only the module, and the assert guards against null only when assertions are enabled.
   */
  public ApplicationModule_ProvideHapticFeedbackServiceFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No dependencies are resolved first, so get costs only the module call plus the null check.
   */
  @Override
  public HapticFeedbackService get() {
    HapticFeedbackService provided = module.provideHapticFeedbackService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HapticFeedbackService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHapticFeedbackServiceFactory(module);
  }
}
