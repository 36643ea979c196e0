/*
 * Fills the injectable fields of a SettingsActivity. It holds a supertype injector and three
 * providers, given to the constructor or to create. On each injectMembers call it first lets the
 * supertype injector fill the fields inherited from TidyAAActivity, then assigns a UserProvider, a
 * SettingsProvider and a Preferences straight into the activity's fields.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final MembersInjector<TidyAAActivity> supertypeInjector;
  private final Provider<UserProvider> userProvider;
  private final Provider<SettingsProvider> settingsProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<TidyAAActivity> supertypeInjector,
      Provider<UserProvider> userProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<Preferences> mPreferencesProvider) {
    // The asserts only run when assertions are enabled. With them off, a null argument is stored
    // as is and only surfaces when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields, so the whole supertype chain is
    // injected by the time the three assignments below run.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether two activities share an instance depends on how
    // each provider is scoped.
    instance.userProvider = userProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<TidyAAActivity> supertypeInjector,
      Provider<UserProvider> userProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<Preferences> mPreferencesProvider) {
    return new SettingsActivity_MembersInjector(
        supertypeInjector, userProvider, settingsProvider, mPreferencesProvider);
  }
}
