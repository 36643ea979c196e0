/*
 * Fills the injected fields of PromoGiftViewFragment: the base-class injector runs first, then
 * promoProvider and mPreferences receive whatever their providers return.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoGiftViewFragment_MembersInjector implements MembersInjector<PromoGiftViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public PromoGiftViewFragment_MembersInjector(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<Preferences> mPreferencesProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later on get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PromoGiftViewFragment instance) {  
    // A null instance is rejected up front, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first; the two fields below follow in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.promoProvider = promoProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<PromoGiftViewFragment> create(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<Preferences> mPreferencesProvider) {  
      return new PromoGiftViewFragment_MembersInjector(supertypeInjector, promoProvider, mPreferencesProvider);
  }
}
