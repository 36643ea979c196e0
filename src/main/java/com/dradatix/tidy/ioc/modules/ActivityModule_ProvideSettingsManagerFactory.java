/*
 * Builds the SettingsManager from ten dependencies, from the API client and configuration through
 * the Facebook connect setting, preferences, zone monitor, merchant context and permission check.
 * It hands them all to ActivityModule.provideSettingsManager. The factory holds only the module
 * and its providers, and each get() fetches every dependency again and calls the module once.
 * create is an alternative to the constructor, and a null from the module becomes a
 * NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  /**
   * Kept apart from tidyActivityProvider: this one is typed as a plain Activity, the other yields
   * a TidyActivity, and the module receives both values as separate arguments.
   */
  private final Provider<Activity> contextProvider;
  private final Provider<FacebookConnectSetting> settingFacebookConnectProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<TidyActivity> tidyActivityProvider;
  private final Provider<ZoneMonitor> zoneMonitorProvider;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<PermissionCheck> permissionCheckProvider;

  /**
   * Each argument is checked with assert before it is stored, but the checks only run with
   * assertions enabled. Otherwise a null provider surfaces as a NullPointerException on the first
   * get().
   */
  public ActivityModule_ProvideSettingsManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<FacebookConnectSetting> settingFacebookConnectProvider, Provider<Preferences> preferencesProvider, Provider<TidyActivity> tidyActivityProvider, Provider<ZoneMonitor> zoneMonitorProvider, Provider<MerchantContext> merchantContextProvider, Provider<PermissionCheck> permissionCheckProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingFacebookConnectProvider != null;
    this.settingFacebookConnectProvider = settingFacebookConnectProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert tidyActivityProvider != null;
    this.tidyActivityProvider = tidyActivityProvider;
    assert zoneMonitorProvider != null;
    this.zoneMonitorProvider = zoneMonitorProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert permissionCheckProvider != null;
    this.permissionCheckProvider = permissionCheckProvider;
  }

  /**
   * Ten provider calls run in parameter order before the module method. None of their results are
   * cached here, so a second request repeats all ten lookups.
   */
  @Override
  public SettingsManager get() {    SettingsManager provided = module.provideSettingsManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), settingFacebookConnectProvider.get(), preferencesProvider.get(), tidyActivityProvider.get(), zoneMonitorProvider.get(), merchantContextProvider.get(), permissionCheckProvider.get());
    // The module method may not return null for this binding, so a null result stops here with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same eleven arguments, in the same order, as the constructor it calls.
   */
  public static Factory<SettingsManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<FacebookConnectSetting> settingFacebookConnectProvider, Provider<Preferences> preferencesProvider, Provider<TidyActivity> tidyActivityProvider, Provider<ZoneMonitor> zoneMonitorProvider, Provider<MerchantContext> merchantContextProvider, Provider<PermissionCheck> permissionCheckProvider) {
    return new ActivityModule_ProvideSettingsManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, settingFacebookConnectProvider, preferencesProvider, tidyActivityProvider, zoneMonitorProvider, merchantContextProvider, permissionCheckProvider);
  }
}
