/*
 * Dagger factory that calls ActivityModule.provideActionProvider afresh on each get, keeps no
 * instance itself, and rejects a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.ActionProvider;

import dagger.internal.Factory;

/**
 * Supplies an ActionProvider from ActivityModule.provideActionProvider.
 */
public final class ActivityModule_ProvideActionProviderFactory implements Factory<ActionProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideActionProviderFactory(ActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is stored and
    // fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActionProvider get() {
    ActionProvider provided = module.provideActionProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActionProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideActionProviderFactory(module);
  }
}
