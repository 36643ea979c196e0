/*
 * Builds a MerchantContext by resolving a MerchantRepository, an API client and preferences from
 * their Providers and passing them to ActivityModule.provideMerchantContext. Each get() repeats
 * the resolution and the module call, so this class shares no state between calls apart from the
 * stored module and Providers.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.services.MerchantContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a MerchantContext from ActivityModule.provideMerchantContext.
 */
public final class ActivityModule_ProvideMerchantContextFactory implements Factory<MerchantContext> {
  private final ActivityModule module;
  /**
   * Holding Providers means none of the three inputs is resolved until get() runs.
   */
  private final Provider<MerchantRepository> merchantRepositoryProvider;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideMerchantContextFactory(ActivityModule module, Provider<MerchantRepository> merchantRepositoryProvider, Provider<TidyApiClient> tidyApiClientProvider, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert merchantRepositoryProvider != null;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MerchantContext get() {
    // The repository is resolved first, then the API client, then preferences; if one throws, the
    // later ones are not resolved and no context is built.
    MerchantContext provided = module.provideMerchantContext(merchantRepositoryProvider.get(), tidyApiClientProvider.get(), preferencesProvider.get());
    // Rejects a null MerchantContext so that consumers always receive an object or an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MerchantContext> create(ActivityModule module, Provider<MerchantRepository> merchantRepositoryProvider, Provider<TidyApiClient> tidyApiClientProvider, Provider<Preferences> preferencesProvider) {
    return new ActivityModule_ProvideMerchantContextFactory(module, merchantRepositoryProvider, tidyApiClientProvider, preferencesProvider);
  }
}
