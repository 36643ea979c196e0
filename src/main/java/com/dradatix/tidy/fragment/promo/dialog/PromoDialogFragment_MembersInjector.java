/*
 * Fills PromoDialogFragment's three @Inject fields for Dagger. The LokeDialogFragment injector
 * runs first for the inherited fields, then each field receives one value from its Provider. The
 * fields have package access and this class is in the same package, which is what allows the
 * direct assignments. create is a static factory that does the same as the constructor.
 */
package com.dradatix.tidy.fragment.promo.dialog;

import com.dradatix.llib.fragment.LokeDialogFragment;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoDialogFragment_MembersInjector implements MembersInjector<PromoDialogFragment> {
  private final MembersInjector<LokeDialogFragment> supertypeInjector;
  private final Provider<PromoProvider> promoProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<ActionProvider> mActionProvider;

  public PromoDialogFragment_MembersInjector(
      MembersInjector<LokeDialogFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ActionProvider> mActionProvider) {  
    // The asserts check only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert promoProvider != null;
    this.promoProvider = promoProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mActionProvider != null;
    this.mActionProvider = mActionProvider;
  }

  @Override
  public void injectMembers(PromoDialogFragment instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether get() returns a shared instance or a new one depends on each provider's binding
    // scope.
    instance.promoProvider = promoProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mActionProvider = mActionProvider.get();
  }

  public static MembersInjector<PromoDialogFragment> create(
      MembersInjector<LokeDialogFragment> supertypeInjector,
      Provider<PromoProvider> promoProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ActionProvider> mActionProvider) {  
    return new PromoDialogFragment_MembersInjector(supertypeInjector, promoProvider, mPreferencesProvider, mActionProvider);
  }
}
