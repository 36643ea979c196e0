/*
 * Gives a PromoFbPublishViewFragment its Facebook instance. injectMembers runs the
 * PromoFlowViewFragment injector on the instance first, then sets mFacebook, asking the provider
 * for a value on every call. The constructor and create only keep the two.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.Facebook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoFbPublishViewFragment_MembersInjector
		implements MembersInjector<PromoFbPublishViewFragment> {
  private final MembersInjector<PromoFlowViewFragment> supertypeInjector;
  private final Provider<Facebook> mFacebookProvider;

  public PromoFbPublishViewFragment_MembersInjector(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<Facebook> mFacebookProvider) {
    // These null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFacebookProvider != null;
    this.mFacebookProvider = mFacebookProvider;
  }

  @Override
  public void injectMembers(PromoFbPublishViewFragment instance) {
    // A null instance throws before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mFacebook = mFacebookProvider.get();
  }

  public static MembersInjector<PromoFbPublishViewFragment> create(
      MembersInjector<PromoFlowViewFragment> supertypeInjector,
      Provider<Facebook> mFacebookProvider) {
    return new PromoFbPublishViewFragment_MembersInjector(supertypeInjector, mFacebookProvider);
  }
}
