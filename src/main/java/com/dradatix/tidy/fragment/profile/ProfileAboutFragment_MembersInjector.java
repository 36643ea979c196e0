/*
 * Fills the three injectable fields of a ProfileAboutFragment from providers, after first running
 * the injector for its TidyFragment supertype. The create factory and the constructor take the
 * same four arguments. Each provider's get is called on every injectMembers call, so what a field
 * receives depends on how that provider is scoped.
 */
package com.dradatix.tidy.fragment.profile;

import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.fragment.TidyFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ProfileAboutFragment_MembersInjector implements MembersInjector<ProfileAboutFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<AndroidOs> mServiceProvider;
  private final Provider<MerchantContext> mMerchantContextProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public ProfileAboutFragment_MembersInjector(MembersInjector<TidyFragment> supertypeInjector, Provider<AndroidOs> mServiceProvider, Provider<MerchantContext> mMerchantContextProvider, Provider<Preferences> mPreferencesProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mMerchantContextProvider != null;
    this.mMerchantContextProvider = mMerchantContextProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(ProfileAboutFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, then this class's three fields.
    supertypeInjector.injectMembers(instance);
    instance.mServiceProvider = mServiceProvider.get();
    instance.mMerchantContext = mMerchantContextProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor with the same arguments.
   */
  public static MembersInjector<ProfileAboutFragment> create(MembersInjector<TidyFragment> supertypeInjector, Provider<AndroidOs> mServiceProvider, Provider<MerchantContext> mMerchantContextProvider, Provider<Preferences> mPreferencesProvider) {  
      return new ProfileAboutFragment_MembersInjector(supertypeInjector, mServiceProvider, mMerchantContextProvider, mPreferencesProvider);
  }
}
