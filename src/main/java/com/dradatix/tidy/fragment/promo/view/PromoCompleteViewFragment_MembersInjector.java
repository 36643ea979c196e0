/*
 * Gives a PromoCompleteViewFragment its PromoProvider. injectMembers first applies the
 * PromoFlowViewFragment injector to the instance, then sets promoProvider, taking a value from the
 * provider on every call. create and the constructor just keep both.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCompleteViewFragment_MembersInjector
		implements MembersInjector<PromoCompleteViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;

  public PromoCompleteViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider) {
    // These null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
  }

  @Override
  public void injectMembers(PromoCompleteViewFragment instance) {
    // A null instance throws before either the injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.promoProvider = promoProvider.get();
  }

  public static MembersInjector<PromoCompleteViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider) {
    return new PromoCompleteViewFragment_MembersInjector(supertypeInjector, promoProvider);
  }
}
