/*
 * Builds a UserContext on demand by taking a user repository, a credit card repository, an API
 * client, a club client and preferences from their providers and passing them to
 * ActivityModule.provideUserContext. The constructor, and the equivalent static create, only store
 * the module and the five providers, so nothing is resolved until get() runs. Each get() call asks
 * every provider again and calls the module method once. This class keeps no instance between
 * calls.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.CreditCardRepository;
import com.dradatix.tidy.domain.interfaces.data.UserRepository;
import com.dradatix.tidy.domain.services.UserContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserContextFactory implements Factory<UserContext> {
  private final ActivityModule module;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CreditCardRepository> creditCardRepositoryProvider;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideUserContextFactory(ActivityModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CreditCardRepository> creditCardRepositoryProvider,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<Preferences> preferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException only when get() first calls it.
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert creditCardRepositoryProvider != null;
    this.creditCardRepositoryProvider = creditCardRepositoryProvider;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserContext get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order. If
    // one throws, the later providers and the module method are never called.
    UserContext provided = module.provideUserContext(userRepositoryProvider.get(), creditCardRepositoryProvider.get(), tidyApiClientProvider.get(), astonClubClientProvider.get(), preferencesProvider.get());
    // A null from the module method is rejected here, so callers of get() never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserContext> create(ActivityModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CreditCardRepository> creditCardRepositoryProvider,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new ActivityModule_ProvideUserContextFactory(module, userRepositoryProvider, creditCardRepositoryProvider, tidyApiClientProvider, astonClubClientProvider, preferencesProvider);
  }
}
