/*
 * Asks ActivityModule.providePermissionCheck for a PermissionCheck on each get(), with no caching,
 * and converts a null result into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

/**
 * Supplies a PermissionCheck from ActivityModule.providePermissionCheck.
 */
public final class ActivityModule_ProvidePermissionCheckFactory implements Factory<PermissionCheck> {
  private final ActivityModule module;

  public ActivityModule_ProvidePermissionCheckFactory(ActivityModule module) {
    // Only enforced when assertions are enabled; a null module otherwise fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionCheck get() {
    PermissionCheck provided = module.providePermissionCheck();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PermissionCheck> create(ActivityModule module) {
    return new ActivityModule_ProvidePermissionCheckFactory(module);
  }
}
