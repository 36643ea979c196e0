/*
 * Supplies a UserFeedbackService by taking a HapticFeedbackService from its provider and handing
 * it to ActivityModule.provideUserFeedbackService on every get() call. Construction only stores
 * the module and provider, and a null result from the module throws instead of being returned.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserFeedbackServiceFactory implements Factory<UserFeedbackService> {
  private final ActivityModule module;
  private final Provider<HapticFeedbackService> hapticFeedbackProvider;

  public ActivityModule_ProvideUserFeedbackServiceFactory(ActivityModule module,
      Provider<HapticFeedbackService> hapticFeedbackProvider) {
    assert module != null;
    this.module = module;
    assert hapticFeedbackProvider != null;
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  @Override
  public UserFeedbackService get() {
    // The haptic provider is asked anew on each call, so whether one haptic service is reused
    // depends on that provider, not on this class.
    UserFeedbackService provided = module.provideUserFeedbackService(hapticFeedbackProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserFeedbackService> create(ActivityModule module,
      Provider<HapticFeedbackService> hapticFeedbackProvider) {
    return new ActivityModule_ProvideUserFeedbackServiceFactory(module, hapticFeedbackProvider);
  }
}
