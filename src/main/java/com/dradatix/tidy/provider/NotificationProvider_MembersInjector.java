/*
 * Dagger members injector that fills the fields of an already built NotificationProvider. The
 * supertype injector runs first and sets DataProvider's fields. Then three fields are set, each
 * from its own provider. Every call asks the providers again, so whether the values are shared
 * depends on how those providers are bound.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationProvider_MembersInjector implements MembersInjector<NotificationProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<InventoryManager> inventoryManagerProvider;
  private final Provider<InventoryProvider> inventoryProvider;

  public NotificationProvider_MembersInjector(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InventoryManager> inventoryManagerProvider,
      Provider<InventoryProvider> inventoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert inventoryManagerProvider != null;
    this.inventoryManagerProvider = inventoryManagerProvider;
    assert inventoryProvider != null;
    this.inventoryProvider = inventoryProvider;
  }

  @Override
  public void injectMembers(NotificationProvider instance) {
    // Fails fast with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared in DataProvider are set first, before those of the subclass.
    supertypeInjector.injectMembers(instance);
    // Direct assignment needs these fields to be accessible from this class in the same package,
    // so they cannot be private.
    instance.notificationManager = notificationManagerProvider.get();
    instance.inventoryManager = inventoryManagerProvider.get();
    instance.inventoryProvider = inventoryProvider.get();
  }

  public static MembersInjector<NotificationProvider> create(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<InventoryManager> inventoryManagerProvider,
      Provider<InventoryProvider> inventoryProvider) {
    return new NotificationProvider_MembersInjector(
        supertypeInjector,
        notificationManagerProvider,
        inventoryManagerProvider,
        inventoryProvider);
  }
}
