/*
 * Supplies a NotificationService by taking an IntentProvider from its provider and passing it to
 * ApplicationModule.provideNotificationService, which combines it with the stored application.
 * Only get() resolves the dependency, once per call, and a null from the module becomes a
 * NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ApplicationModule module;
  private final Provider<IntentProvider> intentProvider;

  public ApplicationModule_ProvideNotificationServiceFactory(ApplicationModule module,
      Provider<IntentProvider> intentProvider) {
    assert module != null;
    this.module = module;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  @Override
  public NotificationService get() {
    NotificationService provided = module.provideNotificationService(intentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(ApplicationModule module,
      Provider<IntentProvider> intentProvider) {
    // Same as calling the constructor; both only store the module and the provider.
    return new ApplicationModule_ProvideNotificationServiceFactory(module, intentProvider);
  }
}
