/*
 * Populates PromoActivity for injection by running the TidyActivity injector first and then
 * assigning mPromoProvider from its provider, fetched again on each injectMembers call; create
 * only wraps the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.provider.PromoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoActivity_MembersInjector implements MembersInjector<PromoActivity> {
  private final MembersInjector<TidyActivity> supertypeInjector;
  private final Provider<PromoProvider> mPromoProvider;

  public PromoActivity_MembersInjector(
      MembersInjector<TidyActivity> supertypeInjector,
      Provider<PromoProvider> mPromoProvider) {
    // The null checks on the arguments take effect only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPromoProvider != null;
    this.mPromoProvider = mPromoProvider;
  }

  @Override
  public void injectMembers(PromoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPromoProvider = mPromoProvider.get();
  }

  public static MembersInjector<PromoActivity> create(
      MembersInjector<TidyActivity> supertypeInjector,
      Provider<PromoProvider> mPromoProvider) {
    return new PromoActivity_MembersInjector(supertypeInjector, mPromoProvider);
  }
}
