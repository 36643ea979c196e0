/*
 * Sets the single inventoryProvider field of a ProfileOffersFragment after running the
 * TidyAAFragment supertype injector, calling get on the provider once per injectMembers call.
 */
package com.dradatix.tidy.fragment.profile;

import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.provider.InventoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ProfileOffersFragment_MembersInjector implements MembersInjector<ProfileOffersFragment> {
  private final MembersInjector<TidyAAFragment> supertypeInjector;
  private final Provider<InventoryProvider> inventoryProvider;

  public ProfileOffersFragment_MembersInjector(MembersInjector<TidyAAFragment> supertypeInjector, Provider<InventoryProvider> inventoryProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert inventoryProvider != null;
    this.inventoryProvider = inventoryProvider;
  }

  @Override
  public void injectMembers(ProfileOffersFragment instance) {
    // A null instance is rejected before the supertype injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injector, so inherited fields are set first.
    instance.inventoryProvider = inventoryProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<ProfileOffersFragment> create(MembersInjector<TidyAAFragment> supertypeInjector, Provider<InventoryProvider> inventoryProvider) {  
      return new ProfileOffersFragment_MembersInjector(supertypeInjector, inventoryProvider);
  }
}
