/*
 * Gathers five collaborators from their Providers and passes them to
 * ActivityModule.provideDataPrimer to obtain a DataPrimer. The Providers are stored untouched at
 * construction and resolved only when get() runs, so building this factory triggers no work in
 * them. Every get() resolves all five again and calls the module again; this class keeps no
 * instance between calls. A null DataPrimer is turned into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.DataPrimer;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a DataPrimer from ActivityModule.provideDataPrimer.
 */
public final class ActivityModule_ProvideDataPrimerFactory implements Factory<DataPrimer> {
  private final ActivityModule module;
  /**
   * All five Provider fields are asserted non-null in the constructor, but only when assertions
   * are enabled; otherwise a null one fails later at get().
   */
  private final Provider<Preferences> preferencesProvider;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<TransactionContext> transactionContextProvider;
  private final Provider<GlobalContext> globalContextProvider;

  public ActivityModule_ProvideDataPrimerFactory(ActivityModule module, Provider<Preferences> preferencesProvider, Provider<MerchantContext> merchantContextProvider, Provider<UserContext> userContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<GlobalContext> globalContextProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
    assert globalContextProvider != null;
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public DataPrimer get() {
    // Java evaluates the arguments left to right, so preferences, merchant context, user context,
    // transaction context and global context are resolved in that order; if one of them throws,
    // the later ones are never resolved and the module is not called.
    DataPrimer provided = module.provideDataPrimer(preferencesProvider.get(), merchantContextProvider.get(), userContextProvider.get(), transactionContextProvider.get(), globalContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor; it only returns the instance typed as Factory<DataPrimer>.
   */
  public static Factory<DataPrimer> create(ActivityModule module, Provider<Preferences> preferencesProvider, Provider<MerchantContext> merchantContextProvider, Provider<UserContext> userContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<GlobalContext> globalContextProvider) {
    return new ActivityModule_ProvideDataPrimerFactory(module, preferencesProvider, merchantContextProvider, userContextProvider, transactionContextProvider, globalContextProvider);
  }
}
