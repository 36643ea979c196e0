/*
 * Produces an AstonTransactionModel by reading a TransactionContext, an AstonClubClient and a
 * UserContext from their providers and passing them to AstonModule.provideAstonTransactionModel.
 * The constructor and create only store references. Every get() queries the three providers anew
 * and calls the module again. A null model from the module is turned into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonTransactionModelFactory implements Factory<AstonTransactionModel> {
  private final AstonModule module;

  private final Provider<TransactionContext> transactionContextProvider;

  private final Provider<AstonClubClient> astonClubClientProvider;

  private final Provider<UserContext> userContextProvider;

  public AstonModule_ProvideAstonTransactionModelFactory(
      AstonModule module,
      Provider<TransactionContext> transactionContextProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<UserContext> userContextProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider is kept and
    // throws later from get().
    assert module != null;
    this.module = module;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public AstonTransactionModel get() {
    // The provider order here must follow the module method's parameters: transaction context,
    // then client, then user context.
    AstonTransactionModel provided = module.provideAstonTransactionModel(transactionContextProvider.get(), astonClubClientProvider.get(), userContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor, but returns the instance typed as a Factory.
   */
  public static Factory<AstonTransactionModel> create(
      AstonModule module,
      Provider<TransactionContext> transactionContextProvider,
      Provider<AstonClubClient> astonClubClientProvider,
      Provider<UserContext> userContextProvider) {
    return new AstonModule_ProvideAstonTransactionModelFactory(module, transactionContextProvider, astonClubClientProvider, userContextProvider);
  }
}
