/*
 * Gives a PromoFbConnectViewFragment its UserProvider. injectMembers applies the
 * PromoFlowViewFragment injector to the instance first, then sets userProvider, getting a value
 * from the provider on every call. The constructor and create only keep the two.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoFbConnectViewFragment_MembersInjector
		implements MembersInjector<PromoFbConnectViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<UserProvider> userProvider;

  public PromoFbConnectViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<UserProvider> userProvider) {
    // These null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(PromoFbConnectViewFragment instance) {
    // A null instance throws before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userProvider = userProvider.get();
  }

  public static MembersInjector<PromoFbConnectViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<UserProvider> userProvider) {
    return new PromoFbConnectViewFragment_MembersInjector(supertypeInjector, userProvider);
  }
}
