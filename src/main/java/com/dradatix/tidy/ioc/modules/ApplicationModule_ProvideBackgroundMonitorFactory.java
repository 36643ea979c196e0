/*
 * Supplies a BackgroundMonitor by taking a notification service, a club client factory and a
 * haptic feedback service from their providers. They go to
 * ApplicationModule.provideBackgroundMonitor, which wraps them in a new BackgroundMonitorImpl. The
 * three providers are stored at construction, and get() asks each of them in turn and keeps
 * nothing between calls.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBackgroundMonitorFactory implements Factory<BackgroundMonitor> {
  private final ApplicationModule module;
  private final Provider<NotificationService> notificationServiceProvider;
  /**
   * Supplies the AstonClubClientFactory argument.
   */
  private final Provider<AstonClubClientFactory> factoryProvider;
  private final Provider<HapticFeedbackService> hapticFeedbackProvider;

  public ApplicationModule_ProvideBackgroundMonitorFactory(ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AstonClubClientFactory> factoryProvider,
      Provider<HapticFeedbackService> hapticFeedbackProvider) {
    assert module != null;
    this.module = module;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert hapticFeedbackProvider != null;
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  @Override
  public BackgroundMonitor get() {
    // Every call asks the providers again. If they build fresh objects, each monitor gets its own
    // notification service and club client factory.
    BackgroundMonitor provided = module.provideBackgroundMonitor(notificationServiceProvider.get(), factoryProvider.get(), hapticFeedbackProvider.get());
    if (provided == null) {
      // Null is refused, so injection sites never get a null BackgroundMonitor.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BackgroundMonitor> create(ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AstonClubClientFactory> factoryProvider,
      Provider<HapticFeedbackService> hapticFeedbackProvider) {
    return new ApplicationModule_ProvideBackgroundMonitorFactory(module, notificationServiceProvider, factoryProvider, hapticFeedbackProvider);
  }
}
