/*
 * Obtains a UserProvider from ActivityModule.provideUserProvider on each get(), caching nothing,
 * and throws NullPointerException when null comes back.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.UserProvider;

import dagger.internal.Factory;

/**
 * Supplies an UserProvider from ActivityModule.provideUserProvider.
 */
public final class ActivityModule_ProvideUserProviderFactory implements Factory<UserProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideUserProviderFactory(ActivityModule module) {
    // Only enforced with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserProvider get() {
    UserProvider provided = module.provideUserProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideUserProviderFactory(module);
  }
}
