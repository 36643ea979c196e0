/*
 * Dagger factory that builds an Authenticator through ActivityModule.provideAuthenticator from an
 * AuthManager, TidyApiClient, UserManager, Preferences, Facebook and AstonClub, each taken from
 * its provider. Its AuthManager and AstonClub inputs are the types that
 * ActivityModule_ProvideAuthManagerFactory and ActivityModule_ProvideAstonClubFactory make, so
 * when bound to them one get also runs those module methods, AuthManager first.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an Authenticator from ActivityModule.provideAuthenticator.
 */
public final class ActivityModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final ActivityModule module;
  /**
   * Providers are kept instead of instances, so each dependency is resolved only when get runs.
   */
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Facebook> facebookProvider;
  private final Provider<AstonClub> astonClubProvider;

  /**
   * Each argument is checked only by assert; with assertions disabled a null provider is stored
   * and fails in get instead.
   */
  public ActivityModule_ProvideAuthenticatorFactory(ActivityModule module, Provider<AuthManager> authManagerProvider, Provider<TidyApiClient> apiClientProvider, Provider<UserManager> userManagerProvider, Provider<Preferences> preferencesProvider, Provider<Facebook> facebookProvider, Provider<AstonClub> astonClubProvider) {
    assert module != null;
    this.module = module;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert astonClubProvider != null;
    this.astonClubProvider = astonClubProvider;
  }

  @Override
  public Authenticator get() {
    // The six providers are called in parameter order, so AuthManager is resolved before
    // AstonClub; an exception from any of them aborts the call.
    Authenticator provided = module.provideAuthenticator(authManagerProvider.get(), apiClientProvider.get(), userManagerProvider.get(), preferencesProvider.get(), facebookProvider.get(), astonClubProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor, but returns the result typed as a Factory.
   */
  public static Factory<Authenticator> create(ActivityModule module, Provider<AuthManager> authManagerProvider, Provider<TidyApiClient> apiClientProvider, Provider<UserManager> userManagerProvider, Provider<Preferences> preferencesProvider, Provider<Facebook> facebookProvider, Provider<AstonClub> astonClubProvider) {
    return new ActivityModule_ProvideAuthenticatorFactory(module, authManagerProvider, apiClientProvider, userManagerProvider, preferencesProvider, facebookProvider, astonClubProvider);
  }
}
