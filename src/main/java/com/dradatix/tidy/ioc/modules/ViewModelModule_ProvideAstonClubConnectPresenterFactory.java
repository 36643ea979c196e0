/*
 * Supplies AstonClubConnectPresenter instances for ViewModelModule. The factory holds the module
 * and ten providers, one for each parameter of provideAstonClubConnectPresenter, in matching
 * order. Each get() fetches all ten values left to right and passes them to the module, then
 * rejects a null result with a NullPointerException. Nothing is cached, so scoping, if any, comes
 * from whatever wraps this factory.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presenter.AstonClubConnectPresenter;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.viewmodel.AstonClubConnectViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so it can be used wherever a javax.inject Provider of the presenter is
 * expected.
 */
public final class ViewModelModule_ProvideAstonClubConnectPresenterFactory
    implements Factory<AstonClubConnectPresenter> {
  private final ViewModelModule module;
  /**
   * Typically fed by the connect-view-model binding. The presenter receives whatever instance that
   * provider returns.
   */
  private final Provider<AstonClubConnectViewModel> viewModelProvider;
  /**
   * Holds the AstonVerifyPresenter dependency, which is passed as the module method's second
   * argument.
   */
  private final Provider<AstonVerifyPresenter> smsVerifyPresenterProvider;
  /**
   * Typed TidyActivity to match the module parameter. A binding for the plain Context type cannot
   * satisfy it.
   */
  private final Provider<TidyActivity> activityProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<MerchantManager> merchantManagerProvider;
  private final Provider<CreditCardManager> creditCardManagerProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  /**
   * serviceProvider yields the AstonClub value and userProvider yields the UserProvider. These two
   * are passed ninth and tenth, in that order.
   */
  private final Provider<AstonClub> serviceProvider;
  private final Provider<UserProvider> userProvider;

  /**
   * Parameter order must stay aligned with the field order and the module method's parameters,
   * because get() forwards them strictly by position.
   */
  public ViewModelModule_ProvideAstonClubConnectPresenterFactory(
      ViewModelModule module, 
      Provider<AstonClubConnectViewModel> viewModelProvider, 
      Provider<AstonVerifyPresenter> smsVerifyPresenterProvider, 
      Provider<TidyActivity> activityProvider, 
      Provider<UserManager> userManagerProvider, 
      Provider<UserContext> userContextProvider, 
      Provider<MerchantManager> merchantManagerProvider, 
      Provider<CreditCardManager> creditCardManagerProvider, 
      Provider<AstonClubClient> astonClubClientProvider, 
      Provider<AstonClub> serviceProvider, 
      Provider<UserProvider> userProvider) {  
    // Each assert acts only when assertions are enabled. Otherwise a null provider is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert smsVerifyPresenterProvider != null;
    this.smsVerifyPresenterProvider = smsVerifyPresenterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert merchantManagerProvider != null;
    this.merchantManagerProvider = merchantManagerProvider;
    assert creditCardManagerProvider != null;
    this.creditCardManagerProvider = creditCardManagerProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public AstonClubConnectPresenter get() {    
    // All ten providers are queried on every call, view model first and UserProvider last. An
    // exception from one of them leaves the later ones unasked.
    AstonClubConnectPresenter provided = module.provideAstonClubConnectPresenter(viewModelProvider.get(), smsVerifyPresenterProvider.get(), activityProvider.get(), userManagerProvider.get(), userContextProvider.get(), merchantManagerProvider.get(), creditCardManagerProvider.get(), astonClubClientProvider.get(), serviceProvider.get(), userProvider.get());
    // A null from this non-@Nullable provides method is treated as an error rather than passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart to the constructor that returns only the Factory interface.
   */
  public static Factory<AstonClubConnectPresenter> create(ViewModelModule module, Provider<AstonClubConnectViewModel> viewModelProvider, Provider<AstonVerifyPresenter> smsVerifyPresenterProvider, Provider<TidyActivity> activityProvider, Provider<UserManager> userManagerProvider, Provider<UserContext> userContextProvider, Provider<MerchantManager> merchantManagerProvider, Provider<CreditCardManager> creditCardManagerProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<AstonClub> serviceProvider, Provider<UserProvider> userProvider) {  
    return new ViewModelModule_ProvideAstonClubConnectPresenterFactory(module, viewModelProvider, smsVerifyPresenterProvider, activityProvider, userManagerProvider, userContextProvider, merchantManagerProvider, creditCardManagerProvider, astonClubClientProvider, serviceProvider, userProvider);
  }
}
