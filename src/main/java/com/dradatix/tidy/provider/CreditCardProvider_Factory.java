/*
 * Builds a new CreditCardProvider on each get call. It constructs one with the no-argument
 * constructor, then passes it to the supplied members injector so its injected fields are set
 * before it is returned.
 */
package com.dradatix.tidy.provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CreditCardProvider_Factory implements Factory<CreditCardProvider> {
  private final MembersInjector<CreditCardProvider> membersInjector;

  public CreditCardProvider_Factory(MembersInjector<CreditCardProvider> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CreditCardProvider get() {
    CreditCardProvider instance = new CreditCardProvider();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreditCardProvider> create(MembersInjector<CreditCardProvider> membersInjector) {
    return new CreditCardProvider_Factory(membersInjector);
  }
}
