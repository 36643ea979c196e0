/*
 * Fills the injectable fields of an existing CreditCardProvider. The DataProvider-level injector
 * runs first, then creditCardManager is assigned from its provider, which is queried again on
 * every injectMembers call.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.infrastructure.manager.CreditCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardProvider_MembersInjector implements MembersInjector<CreditCardProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<CreditCardManager> creditCardManagerProvider;

  public CreditCardProvider_MembersInjector(MembersInjector<DataProvider> supertypeInjector,
      Provider<CreditCardManager> creditCardManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert creditCardManagerProvider != null;
    this.creditCardManagerProvider = creditCardManagerProvider;
  }

  @Override
  public void injectMembers(CreditCardProvider instance) {
    // A null instance fails fast with NullPointerException before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the injector for the DataProvider part before the subclass field is assigned below.
    supertypeInjector.injectMembers(instance);
    instance.creditCardManager = creditCardManagerProvider.get();
  }

  public static MembersInjector<CreditCardProvider> create(MembersInjector<DataProvider> supertypeInjector,
      Provider<CreditCardManager> creditCardManagerProvider) {
    return new CreditCardProvider_MembersInjector(supertypeInjector, creditCardManagerProvider);
  }
}
