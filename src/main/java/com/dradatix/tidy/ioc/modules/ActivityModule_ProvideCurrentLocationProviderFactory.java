/*
 * Produces a CurrentLocationProvider by resolving a Navigator from its Provider and giving it to
 * ActivityModule. Nothing is cached: each get() repeats both the Navigator lookup and the module
 * call.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CurrentLocationProvider from ActivityModule.provideCurrentLocationProvider.
 */
public final class ActivityModule_ProvideCurrentLocationProviderFactory implements Factory<CurrentLocationProvider> {
  private final ActivityModule module;
  /**
   * Holds the Provider, not a Navigator, so the Navigator is fetched lazily at each get() rather
   * than when this factory is built.
   */
  private final Provider<Navigator> navigatorProvider;

  public ActivityModule_ProvideCurrentLocationProviderFactory(ActivityModule module, Provider<Navigator> navigatorProvider) {
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CurrentLocationProvider get() {
    CurrentLocationProvider provided = module.provideCurrentLocationProvider(navigatorProvider.get());
    // Rejects a null result, because consumers of this binding are not marked as accepting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrentLocationProvider> create(ActivityModule module, Provider<Navigator> navigatorProvider) {
    return new ActivityModule_ProvideCurrentLocationProviderFactory(module, navigatorProvider);
  }
}
