/*
 * Supplies a Navigator on each request by getting a PermissionCheck from its provider and passing
 * it to ActivityModule.provideNavigator, which must not return null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ActivityModule module;
  private final Provider<PermissionCheck> permissionCheckProvider;

  /**
   * Assertions are off unless enabled, so a null provider may be stored and fail only at the first
   * get().
   */
  public ActivityModule_ProvideNavigatorFactory(ActivityModule module, Provider<PermissionCheck> permissionCheckProvider) {
    assert module != null;
    this.module = module;
    assert permissionCheckProvider != null;
    this.permissionCheckProvider = permissionCheckProvider;
  }

  @Override
  public Navigator get() {    Navigator provided = module.provideNavigator(permissionCheckProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory on each call and does the same as the constructor.
   */
  public static Factory<Navigator> create(ActivityModule module, Provider<PermissionCheck> permissionCheckProvider) {
    return new ActivityModule_ProvideNavigatorFactory(module, permissionCheckProvider);
  }
}
