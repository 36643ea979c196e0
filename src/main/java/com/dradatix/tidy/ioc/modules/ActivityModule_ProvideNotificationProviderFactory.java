/*
 * Requests a NotificationProvider from ActivityModule.provideNotificationProvider on every get(),
 * keeps nothing between calls, and throws NullPointerException when the module returns null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.NotificationProvider;

import dagger.internal.Factory;

/**
 * Supplies a NotificationProvider from ActivityModule.provideNotificationProvider.
 */
public final class ActivityModule_ProvideNotificationProviderFactory implements Factory<NotificationProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideNotificationProviderFactory(ActivityModule module) {
    // Effective only with assertions enabled; without them a null module is stored and fails at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationProvider get() {
    NotificationProvider provided = module.provideNotificationProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideNotificationProviderFactory(module);
  }
}
