/*
 * Fills the injected fields of PromoProximityViewFragment: after the base-class injector runs,
 * promoProvider, actionProvider, mPreferences and mLocationContext each take the value their
 * provider returns at that moment.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoProximityViewFragment_MembersInjector implements MembersInjector<PromoProximityViewFragment> {
  /**
   * Handles members declared by PromoFlowViewFragment and runs before the four fields here.
   */
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<ActionProvider> actionProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<LocationContext> mLocationContextProvider;

  public PromoProximityViewFragment_MembersInjector(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<ActionProvider> actionProvider, Provider<Preferences> mPreferencesProvider, Provider<LocationContext> mLocationContextProvider) {  
    // Null checks apply only with assertions enabled; with them off a null provider is kept and
    // fails with NullPointerException when injectMembers calls get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert actionProvider != null;
    this.actionProvider = actionProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mLocationContextProvider != null;
    this.mLocationContextProvider = mLocationContextProvider;
  }

  @Override
  public void injectMembers(PromoProximityViewFragment instance) {  
    // A null instance throws at once, before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are set in declaration order, each from its own get() call on its provider.
    instance.promoProvider = promoProvider.get();
    instance.actionProvider = actionProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mLocationContext = mLocationContextProvider.get();
  }

  /**
   * Static factory that passes its five arguments straight to the constructor.
   */
  public static MembersInjector<PromoProximityViewFragment> create(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<PromoProvider> promoProvider, Provider<ActionProvider> actionProvider, Provider<Preferences> mPreferencesProvider, Provider<LocationContext> mLocationContextProvider) {  
      return new PromoProximityViewFragment_MembersInjector(supertypeInjector, promoProvider, actionProvider, mPreferencesProvider, mLocationContextProvider);
  }
}
