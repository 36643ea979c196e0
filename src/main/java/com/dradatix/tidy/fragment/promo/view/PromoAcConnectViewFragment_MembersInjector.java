/*
 * Sets the three dependencies of a PromoAcConnectViewFragment from Dagger providers. create and
 * the constructor only store the supertype injector and the providers. injectMembers first runs
 * the PromoFlowViewFragment injector on the instance, then assigns serviceProvider, mNavigator and
 * mUserContext, asking each provider for a value on every call.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.services.UserContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoAcConnectViewFragment_MembersInjector
		implements MembersInjector<PromoAcConnectViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<AstonClub> serviceProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<UserContext> mUserContextProvider;

  public PromoAcConnectViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<AstonClub> serviceProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<UserContext> mUserContextProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider shows up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mUserContextProvider != null;
    this.mUserContextProvider = mUserContextProvider;
  }

  @Override
  public void injectMembers(PromoAcConnectViewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited PromoFlowViewFragment fields are injected before this class's own three.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mUserContext = mUserContextProvider.get();
  }

  /**
   * Static factory that takes the same four arguments as the constructor.
   */
  public static MembersInjector<PromoAcConnectViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<AstonClub> serviceProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<UserContext> mUserContextProvider) {
    return new PromoAcConnectViewFragment_MembersInjector(
        supertypeInjector, serviceProvider, mNavigatorProvider, mUserContextProvider);
  }
}
