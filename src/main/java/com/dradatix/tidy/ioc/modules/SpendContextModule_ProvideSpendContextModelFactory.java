/*
 * Supplies SpendContextModel instances. It keeps the module and four providers (activity,
 * transaction, merchant, user context), and on each get() fetches all four in that order. It then
 * calls provideSpendContextModel and rejects a null result with a NullPointerException. The
 * factory itself holds no instance between calls.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.spendcontext.SpendContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpendContextModule_ProvideSpendContextModelFactory
    implements Factory<SpendContextModel> {
  private final SpendContextModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<TransactionContext> transactionContextProvider;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<UserContext> userContextProvider;

  public SpendContextModule_ProvideSpendContextModelFactory(
      SpendContextModule module, 
      Provider<Activity> activityProvider, 
      Provider<TransactionContext> transactionContextProvider, 
      Provider<MerchantContext> merchantContextProvider, 
      Provider<UserContext> userContextProvider) {  
    // Runs only with assertions enabled. Otherwise a null provider slips through and fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public SpendContextModel get() {    
    // A fresh lookup on every call. The UserContext fetched here and the one the presenter factory
    // fetches are the same object only if their shared binding is scoped.
    SpendContextModel provided = module.provideSpendContextModel(activityProvider.get(), transactionContextProvider.get(), merchantContextProvider.get(), userContextProvider.get());
    // A null from a non-@Nullable provides method is treated as an error, not as a missing value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor that exposes only the Factory interface.
   */
  public static Factory<SpendContextModel> create(SpendContextModule module, Provider<Activity> activityProvider, Provider<TransactionContext> transactionContextProvider, Provider<MerchantContext> merchantContextProvider, Provider<UserContext> userContextProvider) {  
    return new SpendContextModule_ProvideSpendContextModelFactory(module, activityProvider, transactionContextProvider, merchantContextProvider, userContextProvider);
  }
}
