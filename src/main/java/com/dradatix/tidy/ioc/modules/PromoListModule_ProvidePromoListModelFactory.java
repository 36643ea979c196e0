/*
 * Adapts PromoListModule.providePromoListModel to the javax.inject Provider contract. It holds one
 * Provider for each argument of the module method. On every get() it pulls a value from each of
 * them and forwards them to the module. The module is kept by reference, so a subclassed module's
 * override is the one called. A null result is turned into an immediate NullPointerException
 * rather than handed on.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.PromotionContext;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.presentation.promolist.PromoListModel;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoListModule_ProvidePromoListModelFactory
    implements Factory<PromoListModel> {
  private final PromoListModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<PromotionContext> promotionContextProvider;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<PromoManager> promoManagerProvider;
  private final Provider<GlobalContext> globalContextProvider;
  private final Provider<Preferences> preferencesProvider;

  public PromoListModule_ProvidePromoListModelFactory(
      PromoListModule module, 
      Provider<Activity> activityProvider, 
      Provider<PromotionContext> promotionContextProvider, 
      Provider<PromoProvider> promoProvider, 
      Provider<PromoManager> promoManagerProvider, 
      Provider<GlobalContext> globalContextProvider, 
      Provider<Preferences> preferencesProvider) {  
    // These asserts act only when Java assertions are enabled. Without them a null is stored
    // unchecked and first fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert promotionContextProvider != null;
    this.promotionContextProvider = promotionContextProvider;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert globalContextProvider != null;
    this.globalContextProvider = globalContextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PromoListModel get() {    
    // Java evaluates arguments left to right, so the activity is fetched first and preferences
    // last. Nothing here caches: every call asks all six providers again and invokes the module
    // again.
    PromoListModel provided = module.providePromoListModel(activityProvider.get(), promotionContextProvider.get(), promoProvider.get(), promoManagerProvider.get(), globalContextProvider.get(), preferencesProvider.get());
    // The module method carries no @Nullable marker, so a null is rejected here instead of
    // reaching code that expects a model.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor. Its return type is the Factory interface, so
   * callers never depend on this concrete class.
   */
  public static Factory<PromoListModel> create(PromoListModule module, Provider<Activity> activityProvider, Provider<PromotionContext> promotionContextProvider, Provider<PromoProvider> promoProvider, Provider<PromoManager> promoManagerProvider, Provider<GlobalContext> globalContextProvider, Provider<Preferences> preferencesProvider) {  
    return new PromoListModule_ProvidePromoListModelFactory(module, activityProvider, promotionContextProvider, promoProvider, promoManagerProvider, globalContextProvider, preferencesProvider);
  }
}
