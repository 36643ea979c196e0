/*
 * Fills a SettingsProvider after construction. injectMembers rejects null, lets the DataProvider
 * injector set the inherited fields, then assigns settingsManager from its Provider. create
 * forwards to the constructor.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsProvider_MembersInjector implements MembersInjector<SettingsProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<SettingsManager> settingsManagerProvider;

  public SettingsProvider_MembersInjector(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<SettingsManager> settingsManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(SettingsProvider instance) {
    // Rejecting null here gives a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set before settingsManager.
    supertypeInjector.injectMembers(instance);
    instance.settingsManager = settingsManagerProvider.get();
  }

  public static MembersInjector<SettingsProvider> create(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SettingsProvider_MembersInjector(supertypeInjector, settingsManagerProvider);
  }
}
