/*
 * Forwards each get() to ActivityModule.provideInventoryProvider and returns its
 * InventoryProvider, keeping no copy between calls and throwing NullPointerException when the
 * module returns null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.InventoryProvider;

import dagger.internal.Factory;

/**
 * Supplies an InventoryProvider from ActivityModule.provideInventoryProvider.
 */
public final class ActivityModule_ProvideInventoryProviderFactory implements Factory<InventoryProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideInventoryProviderFactory(ActivityModule module) {
    // With assertions off this does nothing, so a null module fails only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public InventoryProvider get() {
    InventoryProvider provided = module.provideInventoryProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InventoryProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideInventoryProviderFactory(module);
  }
}
