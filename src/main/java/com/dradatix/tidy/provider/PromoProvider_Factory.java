/*
 * Builds a PromoProvider for Dagger. get() constructs one with the Context from contextProvider,
 * then hands it to the members injector to fill its @Inject fields, so every returned instance is
 * already injected. create is a static shortcut for the constructor.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factories for injecting
 */
public final class PromoProvider_Factory implements Factory<PromoProvider> {
  private final MembersInjector<PromoProvider> membersInjector;
  private final Provider<Context> contextProvider;

  public PromoProvider_Factory(
      MembersInjector<PromoProvider> membersInjector,
      Provider<Context> contextProvider) {
    // These asserts only check anything when assertions are enabled. Otherwise a null argument is
    // stored and fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromoProvider get() {
    // Each call creates a new PromoProvider. No instance is kept or reused in this class.
    PromoProvider instance = new PromoProvider(contextProvider.get());
    // Injection runs after construction, so the PromoProvider constructor cannot use any injected
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PromoProvider> create(
      MembersInjector<PromoProvider> membersInjector,
      Provider<Context> contextProvider) {
    return new PromoProvider_Factory(membersInjector, contextProvider);
  }
}
