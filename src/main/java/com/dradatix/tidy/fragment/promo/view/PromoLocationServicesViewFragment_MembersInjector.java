/*
 * Fills the injected fields of PromoLocationServicesViewFragment, running the base-class injector
 * first and then setting tidyConfig and settingsProvider from their providers.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.provider.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoLocationServicesViewFragment_MembersInjector implements MembersInjector<PromoLocationServicesViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<TidyConfiguration> tidyConfigProvider;
  private final Provider<SettingsProvider> settingsProvider;

  public PromoLocationServicesViewFragment_MembersInjector(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<TidyConfiguration> tidyConfigProvider, Provider<SettingsProvider> settingsProvider) {  
    // Each assert checks only when assertions are enabled at run time; with them off, a null
    // argument is stored and throws a NullPointerException at the first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tidyConfigProvider != null;
    this.tidyConfigProvider = tidyConfigProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(PromoLocationServicesViewFragment instance) {  
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.tidyConfig = tidyConfigProvider.get();
    instance.settingsProvider = settingsProvider.get();
  }

  /**
   * Static factory that simply calls the constructor.
   */
  public static MembersInjector<PromoLocationServicesViewFragment> create(MembersInjector<PromoFlowViewFragment> supertypeInjector, Provider<TidyConfiguration> tidyConfigProvider, Provider<SettingsProvider> settingsProvider) {  
      return new PromoLocationServicesViewFragment_MembersInjector(supertypeInjector, tidyConfigProvider, settingsProvider);
  }
}
