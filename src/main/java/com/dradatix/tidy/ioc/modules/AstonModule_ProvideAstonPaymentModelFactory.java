/*
 * Builds an AstonPaymentModel on demand from a TidyActivity, an AstonClubClient and a
 * TransactionContext, each read from its provider, by passing them to
 * AstonModule.provideAstonPaymentModel. The module and the three providers are fixed at
 * construction, either directly or through create. Each get() asks all three providers again and
 * calls the module again, keeping nothing between calls. A null result from the module becomes a
 * NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonPaymentModelFactory implements Factory<AstonPaymentModel> {
  private final AstonModule module;

  private final Provider<TidyActivity> tidyActivityProvider;

  private final Provider<AstonClubClient> astonClubClientProvider;

  private final Provider<TransactionContext> transactionContextProvider;

  public AstonModule_ProvideAstonPaymentModelFactory(
      AstonModule module,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<TransactionContext> transactionContextProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null argument is
    // stored and surfaces later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert tidyActivityProvider != null;
    this.tidyActivityProvider = tidyActivityProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
  }

  @Override
  public AstonPaymentModel get() {
    // Arguments are evaluated left to right, so if a provider throws, the later providers and the
    // module are never called.
    AstonPaymentModel provided = module.provideAstonPaymentModel(tidyActivityProvider.get(), astonClubClientProvider.get(), transactionContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonPaymentModel> create(
      AstonModule module,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<TransactionContext> transactionContextProvider) {
    return new AstonModule_ProvideAstonPaymentModelFactory(module, tidyActivityProvider, astonClubClientProvider, transactionContextProvider);
  }
}
