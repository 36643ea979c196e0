/*
 * Passes through the EventBus built by ApplicationModule.provideEventBus and throws
 * NullPointerException on null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.event.EventBus;

import dagger.internal.Factory;

/**
 * Supplies an EventBus from ApplicationModule.provideEventBus.
 */
public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call re-enters the module, so this class alone does not make the bus a single shared
   * instance.
   */
  @Override
  public EventBus get() {
    EventBus provided = module.provideEventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }
}
