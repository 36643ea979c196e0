/*
 * Dagger factory that builds NotificationProvider objects. Each get() makes a new object from the
 * current Context provider and then fills its fields through the members injector.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationProvider_Factory implements Factory<NotificationProvider> {
  private final MembersInjector<NotificationProvider> membersInjector;
  private final Provider<Context> contextProvider;

  public NotificationProvider_Factory(
      MembersInjector<NotificationProvider> membersInjector, Provider<Context> contextProvider) {
    // These asserts only take effect when the JVM runs with assertions enabled. Otherwise a null
    // argument is stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationProvider get() {
    // Construction comes first and injection second. As a result, the NotificationProvider
    // constructor cannot see the injected fields.
    NotificationProvider instance = new NotificationProvider(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationProvider> create(
      MembersInjector<NotificationProvider> membersInjector, Provider<Context> contextProvider) {
    return new NotificationProvider_Factory(membersInjector, contextProvider);
  }
}
