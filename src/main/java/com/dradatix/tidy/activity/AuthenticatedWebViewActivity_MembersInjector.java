/*
 * Dagger MembersInjector for AuthenticatedWebViewActivity. It injects the WebViewActivity fields
 * through the supertype injector and then sets mPreferences from its provider, in that order. A
 * null instance is rejected with a NullPointerException before anything is touched.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedWebViewActivity_MembersInjector implements MembersInjector<AuthenticatedWebViewActivity> {
  private final MembersInjector<WebViewActivity> supertypeInjector;
  private final Provider<Preferences> mPreferencesProvider;

  public AuthenticatedWebViewActivity_MembersInjector(
      MembersInjector<WebViewActivity> supertypeInjector, Provider<Preferences> mPreferencesProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(AuthenticatedWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so all of WebViewActivity's injected fields are already set
    // when this one is.
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<AuthenticatedWebViewActivity> create(
      MembersInjector<WebViewActivity> supertypeInjector, Provider<Preferences> mPreferencesProvider) {  
      return new AuthenticatedWebViewActivity_MembersInjector(supertypeInjector, mPreferencesProvider);
  }
}
