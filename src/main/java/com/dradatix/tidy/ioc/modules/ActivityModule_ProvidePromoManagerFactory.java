/*
 * Assembles a PromoManager from eight dependencies, including the user, inventory and credit card
 * managers, by taking each from its provider and passing them all to
 * ActivityModule.providePromoManager. The constructor only records the module and the providers,
 * and create wraps the constructor. get() repeats the lookups on every request, so this class
 * caches nothing. If the module method returns null, get() throws NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidePromoManagerFactory implements Factory<PromoManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<Activity> contextProvider;
  private final Provider<RealmQueryHandler> queryHandlerProvider;
  /**
   * These three providers supply other managers, so a PromoManager request also runs whatever work
   * those providers' get() calls perform.
   */
  private final Provider<UserManager> userManagerProvider;
  private final Provider<InventoryManager> inventoryManagerProvider;
  private final Provider<CreditCardManager> creditCardManagerProvider;

  /**
   * Each assert guards one argument but is skipped when assertions are disabled, which leaves a
   * null provider to fail later in get().
   */
  public ActivityModule_ProvidePromoManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<UserManager> userManagerProvider, Provider<InventoryManager> inventoryManagerProvider, Provider<CreditCardManager> creditCardManagerProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert queryHandlerProvider != null;
    this.queryHandlerProvider = queryHandlerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert inventoryManagerProvider != null;
    this.inventoryManagerProvider = inventoryManagerProvider;
    assert creditCardManagerProvider != null;
    this.creditCardManagerProvider = creditCardManagerProvider;
  }

  /**
   * The eight provider calls run left to right, from the API client to the credit card manager. If
   * any of them throws, the module method is never reached.
   */
  @Override
  public PromoManager get() {    PromoManager provided = module.providePromoManager(apiClientProvider.get(), configurationProvider.get(), dataServiceProvider.get(), contextProvider.get(), queryHandlerProvider.get(), userManagerProvider.get(), inventoryManagerProvider.get(), creditCardManagerProvider.get());
    // Rejecting null here keeps this binding from ever supplying an absent PromoManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the factory without calling the constructor directly, and returns a fresh instance on
   * each call.
   */
  public static Factory<PromoManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider, Provider<TidyConfiguration> configurationProvider, Provider<DataService> dataServiceProvider, Provider<Activity> contextProvider, Provider<RealmQueryHandler> queryHandlerProvider, Provider<UserManager> userManagerProvider, Provider<InventoryManager> inventoryManagerProvider, Provider<CreditCardManager> creditCardManagerProvider) {
    return new ActivityModule_ProvidePromoManagerFactory(module, apiClientProvider, configurationProvider, dataServiceProvider, contextProvider, queryHandlerProvider, userManagerProvider, inventoryManagerProvider, creditCardManagerProvider);
  }
}
