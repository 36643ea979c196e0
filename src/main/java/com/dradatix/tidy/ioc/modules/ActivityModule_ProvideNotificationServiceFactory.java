/*
 * Produces a NotificationService by passing a Context and an IntentProvider, each taken from its
 * provider, to ActivityModule.provideNotificationService, and rejects a null result.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<IntentProvider> intentProvider;

  /**
   * Both providers are held for the factory's lifetime and queried again on each get(). The
   * asserts do nothing when assertions are disabled.
   */
  public ActivityModule_ProvideNotificationServiceFactory(ActivityModule module, Provider<Context> contextProvider, Provider<IntentProvider> intentProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  /**
   * The context is fetched before the intent provider because arguments are evaluated left to
   * right. A null from the module ends in NullPointerException.
   */
  @Override
  public NotificationService get() {    NotificationService provided = module.provideNotificationService(contextProvider.get(), intentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(ActivityModule module, Provider<Context> contextProvider, Provider<IntentProvider> intentProvider) {
    return new ActivityModule_ProvideNotificationServiceFactory(module, contextProvider, intentProvider);
  }
}
