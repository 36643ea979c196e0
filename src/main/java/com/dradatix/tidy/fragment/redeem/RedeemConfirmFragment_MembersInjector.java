/*
 * Fills a RedeemConfirmFragment's injected fields. The RedeemFragment injector runs first for
 * inherited members, then inventoryProvider is taken from its Provider on each injection. create
 * is a static factory equivalent to the constructor.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.provider.InventoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemConfirmFragment_MembersInjector implements MembersInjector<RedeemConfirmFragment> {
  private final MembersInjector<RedeemFragment> supertypeInjector;
  private final Provider<InventoryProvider> inventoryProvider;

  public RedeemConfirmFragment_MembersInjector(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<InventoryProvider> inventoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert inventoryProvider != null;
    this.inventoryProvider = inventoryProvider;
  }

  @Override
  public void injectMembers(RedeemConfirmFragment instance) {
    // A null target fails here, before it reaches the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.inventoryProvider = inventoryProvider.get();
  }

  public static MembersInjector<RedeemConfirmFragment> create(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<InventoryProvider> inventoryProvider) {
    return
        new RedeemConfirmFragment_MembersInjector(supertypeInjector, inventoryProvider);}
}
