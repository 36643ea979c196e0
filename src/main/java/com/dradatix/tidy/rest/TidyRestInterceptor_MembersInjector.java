/*
 * Fills the three injectable fields of a TidyRestInterceptor from Dagger providers. Each call to
 * injectMembers asks every provider for a value again, so whether instances are shared depends on
 * the providers' scopes. The static create method is the usual way to build one from a component's
 * providers.
 */
package com.dradatix.tidy.rest;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TidyRestInterceptor_MembersInjector implements MembersInjector<TidyRestInterceptor> {
  private final Provider<Preferences> tidyPrefsProvider;

  private final Provider<TidyConfiguration> tidyConfigProvider;

  private final Provider<UserAgentProvider> mUserAgentProvider;

  public TidyRestInterceptor_MembersInjector(Provider<Preferences> tidyPrefsProvider, Provider<TidyConfiguration> tidyConfigProvider, Provider<UserAgentProvider> mUserAgentProvider) {  
    assert tidyPrefsProvider != null;
    this.tidyPrefsProvider = tidyPrefsProvider;
    assert tidyConfigProvider != null;
    this.tidyConfigProvider = tidyConfigProvider;
    assert mUserAgentProvider != null;
    this.mUserAgentProvider = mUserAgentProvider;
  }

  @Override
  public void injectMembers(TidyRestInterceptor instance) {  
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, which works because they are package-private and this class is
    // in the same package.
    instance.tidyPrefs = tidyPrefsProvider.get();
    instance.tidyConfig = tidyConfigProvider.get();
    instance.mUserAgentProvider = mUserAgentProvider.get();
  }

  public static MembersInjector<TidyRestInterceptor> create(Provider<Preferences> tidyPrefsProvider, Provider<TidyConfiguration> tidyConfigProvider, Provider<UserAgentProvider> mUserAgentProvider) {  
    return new TidyRestInterceptor_MembersInjector(tidyPrefsProvider, tidyConfigProvider, mUserAgentProvider);
  }
}
