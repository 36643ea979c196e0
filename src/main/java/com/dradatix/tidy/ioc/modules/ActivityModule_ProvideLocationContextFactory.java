/*
 * Produces a LocationContext by resolving five inputs from their Providers and passing them to
 * ActivityModule.provideLocationContext. The Providers are only stored at construction; they are
 * resolved in get(), and again on every call, since this class caches neither the inputs nor the
 * resulting context. A null LocationContext is rejected with NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a LocationContext from ActivityModule.provideLocationContext.
 */
public final class ActivityModule_ProvideLocationContextFactory implements Factory<LocationContext> {
  private final ActivityModule module;
  /**
   * This is a Provider of a CurrentLocationProvider, not the location provider itself; calling
   * get() on it yields the CurrentLocationProvider instance.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<TransactionContext> transactionContextProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideLocationContextFactory(ActivityModule module, Provider<CurrentLocationProvider> currentLocationProvider, Provider<MerchantContext> merchantContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<EventBus> eventBusProvider, Provider<Preferences> preferencesProvider) {
    // The asserts here only run with assertions enabled; a null Provider otherwise passes and
    // fails at get().
    assert module != null;
    this.module = module;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationContext get() {
    // Resolution follows Java's left-to-right argument order: current location provider, merchant
    // context, transaction context, event bus, preferences. An exception from one of them stops
    // the later ones from being resolved and the module from being called.
    LocationContext provided = module.provideLocationContext(currentLocationProvider.get(), merchantContextProvider.get(), transactionContextProvider.get(), eventBusProvider.get(), preferencesProvider.get());
    // A null from the module raises a NullPointerException here instead of reaching code that
    // expects a context.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same result as the constructor, typed as Factory<LocationContext>.
   */
  public static Factory<LocationContext> create(ActivityModule module, Provider<CurrentLocationProvider> currentLocationProvider, Provider<MerchantContext> merchantContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<EventBus> eventBusProvider, Provider<Preferences> preferencesProvider) {
    return new ActivityModule_ProvideLocationContextFactory(module, currentLocationProvider, merchantContextProvider, transactionContextProvider, eventBusProvider, preferencesProvider);
  }
}
