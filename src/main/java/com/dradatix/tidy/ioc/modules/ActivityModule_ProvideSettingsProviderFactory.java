/*
 * Delegates each get() to ActivityModule.provideSettingsProvider, returns its SettingsProvider
 * without caching it, and throws NullPointerException if the module yields null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.SettingsProvider;

import dagger.internal.Factory;

/**
 * Supplies a SettingsProvider from ActivityModule.provideSettingsProvider.
 */
public final class ActivityModule_ProvideSettingsProviderFactory implements Factory<SettingsProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideSettingsProviderFactory(ActivityModule module) {
    // Only checked with assertions enabled; a null module otherwise fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsProvider get() {
    SettingsProvider provided = module.provideSettingsProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingsProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideSettingsProviderFactory(module);
  }
}
