/*
 * Supplies the NavigationModel by calling NavigationModule.provideNavigation. That method takes no
 * inputs, so the factory holds only the module.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.presentation.navigation.NavigationModel;

import dagger.internal.Factory;

/**
 * Supplies a NavigationModel from NavigationModule.provideNavigation.
 */
public final class NavigationModule_ProvideNavigationFactory implements Factory<NavigationModel> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationFactory(NavigationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NavigationModel get() {
    // Runs on every get with no caching in this factory; a null result is rejected just below.
    NavigationModel provided = module.provideNavigation();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationModel> create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationFactory(module);
  }
}
