/*
 * Fills PromoFlowFragment's PromoProvider, UserProvider and LocationContext fields for Dagger,
 * after the TidyAAFragment injector has filled the inherited ones. PromoFlowFragment is abstract,
 * so the instance passed in is always a subclass such as PromoGiftFlowFragment, yet only fields
 * declared in PromoFlowFragment are set here. The fields have package access, which allows the
 * direct assignments, and create is a static factory that does the same as the constructor.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoFlowFragment_MembersInjector implements MembersInjector<PromoFlowFragment> {
  private final MembersInjector<TidyAAFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<UserProvider> userProvider;
  private final Provider<LocationContext> mLocationContextProvider;

  public PromoFlowFragment_MembersInjector(
      MembersInjector<TidyAAFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<UserProvider> userProvider,
      Provider<LocationContext> mLocationContextProvider) {  
    // The asserts are enforced only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert mLocationContextProvider != null;
    this.mLocationContextProvider = mLocationContextProvider;
  }

  @Override
  public void injectMembers(PromoFlowFragment instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on each injection; whether the instance is shared depends on
    // each binding's scope.
    instance.promoProvider = promoProvider.get();
    instance.userProvider = userProvider.get();
    instance.mLocationContext = mLocationContextProvider.get();
  }

  public static MembersInjector<PromoFlowFragment> create(
      MembersInjector<TidyAAFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<UserProvider> userProvider,
      Provider<LocationContext> mLocationContextProvider) {  
    return new PromoFlowFragment_MembersInjector(supertypeInjector, promoProvider, userProvider, mLocationContextProvider);
  }
}
