/*
 * Returns the PromoProvider from ActivityModule.providePromoProvider, calling it again on each
 * get() and throwing NullPointerException rather than returning null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.PromoProvider;

import dagger.internal.Factory;

/**
 * Supplies a PromoProvider from ActivityModule.providePromoProvider.
 */
public final class ActivityModule_ProvidePromoProviderFactory implements Factory<PromoProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvidePromoProviderFactory(ActivityModule module) {
    // Active only with assertions enabled; a null module otherwise surfaces at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PromoProvider get() {
    PromoProvider provided = module.providePromoProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromoProvider> create(ActivityModule module) {
    return new ActivityModule_ProvidePromoProviderFactory(module);
  }
}
