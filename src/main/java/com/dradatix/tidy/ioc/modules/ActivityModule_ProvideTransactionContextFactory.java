/*
 * Creates a TransactionContext from seven collaborators: the merchant and user contexts,
 * preferences, two Aston Club clients, the notification service and a background monitor. Each
 * get() fetches them all from their providers and passes them to
 * ActivityModule.provideTransactionContext. create builds the factory the same way the constructor
 * does. Nothing is stored between calls, and a null result is rejected.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideTransactionContextFactory implements Factory<TransactionContext> {
  private final ActivityModule module;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  /**
   * Supplies an AstonClubEventClient, a separate provider from astonClubClientProvider, whose
   * value is passed as the fifth argument.
   */
  private final Provider<AstonClubEventClient> astonClubEventsProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<BackgroundMonitor> backgroundMonitorProvider;

  /**
   * The asserts only run with assertions enabled, so a null provider may be stored and fail only
   * when get() calls it.
   */
  public ActivityModule_ProvideTransactionContextFactory(ActivityModule module, Provider<MerchantContext> merchantContextProvider, Provider<UserContext> userContextProvider, Provider<Preferences> preferencesProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<AstonClubEventClient> astonClubEventsProvider, Provider<NotificationService> notificationServiceProvider, Provider<BackgroundMonitor> backgroundMonitorProvider) {
    assert module != null;
    this.module = module;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert astonClubEventsProvider != null;
    this.astonClubEventsProvider = astonClubEventsProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert backgroundMonitorProvider != null;
    this.backgroundMonitorProvider = backgroundMonitorProvider;
  }

  /**
   * Providers are called in parameter order, merchant context first and background monitor last.
   * An exception from any of them stops the rest and the module call.
   */
  @Override
  public TransactionContext get() {    TransactionContext provided = module.provideTransactionContext(merchantContextProvider.get(), userContextProvider.get(), preferencesProvider.get(), astonClubClientProvider.get(), astonClubEventsProvider.get(), notificationServiceProvider.get(), backgroundMonitorProvider.get());
    // Null is refused so that no caller receives a missing TransactionContext.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static helper that passes all eight arguments unchanged to the constructor.
   */
  public static Factory<TransactionContext> create(ActivityModule module, Provider<MerchantContext> merchantContextProvider, Provider<UserContext> userContextProvider, Provider<Preferences> preferencesProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<AstonClubEventClient> astonClubEventsProvider, Provider<NotificationService> notificationServiceProvider, Provider<BackgroundMonitor> backgroundMonitorProvider) {
    return new ActivityModule_ProvideTransactionContextFactory(module, merchantContextProvider, userContextProvider, preferencesProvider, astonClubClientProvider, astonClubEventsProvider, notificationServiceProvider, backgroundMonitorProvider);
  }
}
