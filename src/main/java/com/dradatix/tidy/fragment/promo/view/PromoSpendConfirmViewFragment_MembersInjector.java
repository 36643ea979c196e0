/*
 * Fills the injected fields of PromoSpendConfirmViewFragment: the base-class injector runs first,
 * then promoProvider and mPreferences take the values their providers return.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoSpendConfirmViewFragment_MembersInjector implements MembersInjector<PromoSpendConfirmViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public PromoSpendConfirmViewFragment_MembersInjector(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<Preferences> mPreferencesProvider) {  
    // The asserts guard against null only with assertions enabled; otherwise a null provider is
    // stored and fails on get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PromoSpendConfirmViewFragment instance) {  
    // A null instance is rejected before anything else runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    instance.promoProvider = promoProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<PromoSpendConfirmViewFragment> create(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<Preferences> mPreferencesProvider) {  
      return new PromoSpendConfirmViewFragment_MembersInjector(supertypeInjector, promoProvider, mPreferencesProvider);
  }
}
