/*
 * Fills a PromoCreditCardViewFragment's AstonClub, UserProvider, CreditCardProvider and Navigator
 * fields from Dagger providers. The constructor and create only store the supertype injector and
 * the four providers. injectMembers runs the PromoFlowViewFragment injector on the instance first,
 * then assigns the four fields, asking each provider for a value on every call.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.provider.CreditCardProvider;
import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCreditCardViewFragment_MembersInjector
		implements MembersInjector<PromoCreditCardViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<AstonClub> serviceProvider;
  private final Provider<UserProvider> userProvider;
  private final Provider<CreditCardProvider> creditCardProvider;
  private final Provider<Navigator> mNavigatorProvider;

  public PromoCreditCardViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<AstonClub> serviceProvider,
      Provider<UserProvider> userProvider,
      Provider<CreditCardProvider> creditCardProvider,
      Provider<Navigator> mNavigatorProvider) {
    // Each assert checks a provider for null only when assertions are enabled; without them, a
    // null provider fails later, when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert creditCardProvider != null;
    this.creditCardProvider = creditCardProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(PromoCreditCardViewFragment instance) {
    // A null instance throws at once, before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.userProvider = userProvider.get();
    instance.creditCardProvider = creditCardProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Static factory that takes the constructor's five arguments in the same order.
   */
  public static MembersInjector<PromoCreditCardViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<AstonClub> serviceProvider,
      Provider<UserProvider> userProvider,
      Provider<CreditCardProvider> creditCardProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new PromoCreditCardViewFragment_MembersInjector(
        supertypeInjector, serviceProvider, userProvider, creditCardProvider, mNavigatorProvider);
  }
}
