/*
 * Supplies a PushNotificationReceiver by taking a NotificationService from its provider and
 * passing it to ApplicationModule.providePushNotificationReceiver. That method builds a new
 * GcmPushNotificationReceiver from the application and that service. The provider is stored at
 * construction and asked again on every get().
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushNotificationReceiverFactory implements Factory<PushNotificationReceiver> {
  private final ApplicationModule module;
  private final Provider<NotificationService> notificationServiceProvider;

  public ApplicationModule_ProvidePushNotificationReceiverFactory(ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider) {
    assert module != null;
    this.module = module;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public PushNotificationReceiver get() {
    // The notification service is resolved on each call, so the receiver shares one with other
    // consumers only if that provider returns a shared instance.
    PushNotificationReceiver provided = module.providePushNotificationReceiver(notificationServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PushNotificationReceiver> create(ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider) {
    return new ApplicationModule_ProvidePushNotificationReceiverFactory(module, notificationServiceProvider);
  }
}
