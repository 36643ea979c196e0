/*
 * Supplies a PromoAppShareViewFragment with its PromoProvider, ActionProvider and Preferences from
 * Dagger providers. The constructor and create only keep the injector and the providers.
 * injectMembers runs the PromoFlowViewFragment injector on the instance, then writes the three
 * fields, fetching a value from each provider on every call.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoAppShareViewFragment_MembersInjector
		implements MembersInjector<PromoAppShareViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<ActionProvider> actionProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public PromoAppShareViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<ActionProvider> actionProvider,
      Provider<Preferences> mPreferencesProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the failure shows
    // up in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert actionProvider != null;
    this.actionProvider = actionProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PromoAppShareViewFragment instance) {
    // A null instance fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.promoProvider = promoProvider.get();
    instance.actionProvider = actionProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory that takes the same four arguments as the constructor.
   */
  public static MembersInjector<PromoAppShareViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<ActionProvider> actionProvider,
      Provider<Preferences> mPreferencesProvider) {
    return new PromoAppShareViewFragment_MembersInjector(
        supertypeInjector, promoProvider, actionProvider, mPreferencesProvider);
  }
}
