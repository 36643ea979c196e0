/*
 * Builds a SettingsProvider for Dagger. get() constructs one with the Context from
 * contextProvider, then lets the members injector set settingsManager and the inherited fields
 * before returning it. create is a static shortcut for the constructor.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factories for injecting
 */
public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final MembersInjector<SettingsProvider> membersInjector;
  private final Provider<Context> contextProvider;

  public SettingsProvider_Factory(
      MembersInjector<SettingsProvider> membersInjector,
      Provider<Context> contextProvider) {
    // These asserts check anything only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsProvider get() {
    // The constructor ignores the context, but contextProvider.get() is still called each time.
    // Each call returns a new instance.
    SettingsProvider instance = new SettingsProvider(contextProvider.get());
    // Needed before the instance is used, because every SettingsProvider method except the
    // constructor dereferences settingsManager.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingsProvider> create(
      MembersInjector<SettingsProvider> membersInjector,
      Provider<Context> contextProvider) {
    return new SettingsProvider_Factory(membersInjector, contextProvider);
  }
}
