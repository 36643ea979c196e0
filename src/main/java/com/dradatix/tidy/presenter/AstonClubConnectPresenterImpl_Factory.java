/*
 * Builds AstonClubConnectPresenterImpl instances for dependency injection. It stores one Provider
 * per constructor dependency, and get() pulls a value from each and passes them in constructor
 * order. Every get() call creates a new presenter, and whether its dependencies are shared depends
 * on each provider. create is a static shortcut for the constructor.
 */
package com.dradatix.tidy.presenter;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.viewmodel.AstonClubConnectViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type parameter lets an injector request the presenter through this factory's get().
 */
public final class AstonClubConnectPresenterImpl_Factory implements Factory<AstonClubConnectPresenterImpl> {
  private final Provider<AstonClubConnectViewModel> viewModelProvider;
  private final Provider<AstonVerifyPresenter> smsVerifyPresenterProvider;
  private final Provider<TidyActivity> activityProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<MerchantManager> merchantManagerProvider;
  private final Provider<CreditCardManager> creditCardManagerProvider;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<AstonClub> serviceProvider;
  private final Provider<UserProvider> userProvider;

  /**
   * Arguments are taken in a fixed order and must be passed in that order, since several share
   * generic Provider types that positions alone tell apart.
   */
  public AstonClubConnectPresenterImpl_Factory(Provider<AstonClubConnectViewModel> viewModelProvider, Provider<AstonVerifyPresenter> smsVerifyPresenterProvider, Provider<TidyActivity> activityProvider, Provider<UserManager> userManagerProvider, Provider<UserContext> userContextProvider, Provider<MerchantManager> merchantManagerProvider, Provider<CreditCardManager> creditCardManagerProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<AstonClub> serviceProvider, Provider<UserProvider> userProvider) {  
    // These asserts only run when the JVM enables assertions. Otherwise a null provider is stored
    // and fails later inside get().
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
  public AstonClubConnectPresenterImpl get() {  
    // Providers are queried only here, so no dependency is created until a presenter is requested.
    // The call order follows the constructor, for example userManager fourth and userContext
    // fifth.
    return new AstonClubConnectPresenterImpl(viewModelProvider.get(), smsVerifyPresenterProvider.get(), activityProvider.get(), userManagerProvider.get(), userContextProvider.get(), merchantManagerProvider.get(), creditCardManagerProvider.get(), astonClubClientProvider.get(), serviceProvider.get(), userProvider.get());
  }

  /**
   * This returns the interface type, so callers depend only on Factory and not on this class.
   */
  public static Factory<AstonClubConnectPresenterImpl> create(Provider<AstonClubConnectViewModel> viewModelProvider, Provider<AstonVerifyPresenter> smsVerifyPresenterProvider, Provider<TidyActivity> activityProvider, Provider<UserManager> userManagerProvider, Provider<UserContext> userContextProvider, Provider<MerchantManager> merchantManagerProvider, Provider<CreditCardManager> creditCardManagerProvider, Provider<AstonClubClient> astonClubClientProvider, Provider<AstonClub> serviceProvider, Provider<UserProvider> userProvider) {  
    return new AstonClubConnectPresenterImpl_Factory(viewModelProvider, smsVerifyPresenterProvider, activityProvider, userManagerProvider, userContextProvider, merchantManagerProvider, creditCardManagerProvider, astonClubClientProvider, serviceProvider, userProvider);
  }
}
