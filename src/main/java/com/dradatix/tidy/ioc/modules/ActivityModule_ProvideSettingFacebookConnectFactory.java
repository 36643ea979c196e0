/*
 * Builds a FacebookConnectSetting by resolving an Activity from its Provider and passing it to
 * ActivityModule.provideSettingFacebookConnect. Both steps repeat on every get(), since this class
 * caches neither the Activity nor the setting.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.settings.FacebookConnectSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a FacebookConnectSetting from ActivityModule.provideSettingFacebookConnect.
 */
public final class ActivityModule_ProvideSettingFacebookConnectFactory implements Factory<FacebookConnectSetting> {
  private final ActivityModule module;
  /**
   * Despite the name, this supplies an Activity; holding the Provider delays the lookup until
   * get().
   */
  private final Provider<Activity> contextProvider;

  public ActivityModule_ProvideSettingFacebookConnectFactory(ActivityModule module, Provider<Activity> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookConnectSetting get() {
    FacebookConnectSetting provided = module.provideSettingFacebookConnect(contextProvider.get());
    // Rejects a null setting so consumers always get an object or an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FacebookConnectSetting> create(ActivityModule module, Provider<Activity> contextProvider) {
    return new ActivityModule_ProvideSettingFacebookConnectFactory(module, contextProvider);
  }
}
