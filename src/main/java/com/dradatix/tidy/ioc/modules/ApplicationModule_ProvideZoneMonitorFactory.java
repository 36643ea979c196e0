/*
 * Builds a ZoneMonitor from a Context and an EventBus: get fetches both from their providers,
 * passes them to ApplicationModule.provideZoneMonitor, and throws if the module returns null.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ZoneMonitor from ApplicationModule.provideZoneMonitor.
 */
public final class ApplicationModule_ProvideZoneMonitorFactory implements Factory<ZoneMonitor> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Stored as a Provider, so the EventBus is obtained at each get, and whether monitors share one
   * bus depends on what this provider returns.
   */
  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_ProvideZoneMonitorFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ZoneMonitor get() {
    // The Context is requested before the EventBus, following Java's left-to-right argument order.
    ZoneMonitor provided = module.provideZoneMonitor(contextProvider.get(), eventBusProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ZoneMonitor> create(ApplicationModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    // Forwards its arguments unchanged to the constructor.
    return new ApplicationModule_ProvideZoneMonitorFactory(module, contextProvider, eventBusProvider);
  }
}
