/*
 * Turns the application Context into a Preferences object: get asks applicationContextProvider for
 * the Context, passes it to ApplicationModule.providePreferences, and throws if null comes back.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a Preferences from ApplicationModule.providePreferences.
 */
public final class ApplicationModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final ApplicationModule module;
  /**
   * Stored unresolved: the constructor never calls get on it, so the Context is needed only when
   * get runs.
   */
  private final Provider<Context> applicationContextProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module, Provider<Context> applicationContextProvider) {
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Preferences get() {
    Preferences provided = module.providePreferences(applicationContextProvider.get());
    if (provided == null) {
      // Null is refused so nothing downstream receives missing preferences.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Preferences> create(ApplicationModule module, Provider<Context> applicationContextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, applicationContextProvider);
  }
}
