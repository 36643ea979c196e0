/*
 * Exposes ActivityModule's CreditCardProvider through Dagger's Factory interface: every get() asks
 * the module again and refuses to hand out null, so callers receive either a provider or an
 * exception.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.CreditCardProvider;

import dagger.internal.Factory;

/**
 * Supplies a CreditCardProvider from ActivityModule.provideCreditCardProvider.
 */
public final class ActivityModule_ProvideCreditCardProviderFactory implements Factory<CreditCardProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideCreditCardProviderFactory(ActivityModule module) {
    // Asserts run only when the JVM has assertions enabled; without them a null module is stored
    // anyway and fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CreditCardProvider get() {
    CreditCardProvider provided = module.provideCreditCardProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditCardProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideCreditCardProviderFactory(module);
  }
}
