/*
 * Supplies a PromotionContext by passing the promotion repository, the merchant repository and the
 * API client, each taken from its provider, to ActivityModule.providePromotionContext. Every get()
 * repeats these lookups and the module call. A null result is rejected with NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.interfaces.data.PromotionRepository;
import com.dradatix.tidy.domain.services.PromotionContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidePromotionContextFactory implements Factory<PromotionContext> {
  private final ActivityModule module;
  private final Provider<PromotionRepository> promotionRepositoryProvider;
  private final Provider<MerchantRepository> merchantRepositoryProvider;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  /**
   * The module and all three providers are required. With assertions disabled the null checks are
   * skipped.
   */
  public ActivityModule_ProvidePromotionContextFactory(ActivityModule module, Provider<PromotionRepository> promotionRepositoryProvider, Provider<MerchantRepository> merchantRepositoryProvider, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert promotionRepositoryProvider != null;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    assert merchantRepositoryProvider != null;
    this.merchantRepositoryProvider = merchantRepositoryProvider;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  /**
   * The repositories are fetched before the API client because Java evaluates arguments in order.
   * An exception from any provider propagates out of get().
   */
  @Override
  public PromotionContext get() {    PromotionContext provided = module.providePromotionContext(promotionRepositoryProvider.get(), merchantRepositoryProvider.get(), tidyApiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method that does nothing beyond calling the constructor.
   */
  public static Factory<PromotionContext> create(ActivityModule module, Provider<PromotionRepository> promotionRepositoryProvider, Provider<MerchantRepository> merchantRepositoryProvider, Provider<TidyApiClient> tidyApiClientProvider) {
    return new ActivityModule_ProvidePromotionContextFactory(module, promotionRepositoryProvider, merchantRepositoryProvider, tidyApiClientProvider);
  }
}
