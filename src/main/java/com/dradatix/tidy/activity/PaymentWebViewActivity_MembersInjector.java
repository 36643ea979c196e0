/*
 * Sets the five dependency fields of PaymentWebViewActivity from one provider each. The
 * WebViewActivity members are filled first through the supertype injector. The activity calls this
 * injection itself from onCreate, through its activity component. The static create method only
 * forwards its arguments to the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWebViewActivity_MembersInjector
    implements MembersInjector<PaymentWebViewActivity> {
  /**
   * Fills the fields WebViewActivity declares, before this class's own fields are set.
   */
  private final MembersInjector<WebViewActivity> supertypeInjector;
  private final Provider<TidyConfiguration> mTidyConfigurationProvider;
  private final Provider<UserAgentProvider> mUserAgentProvider;
  private final Provider<AstonClubTokenProvider> mTokenProvider;
  private final Provider<UserContext> mUserContextProvider;
  private final Provider<MerchantContext> mMerchantContextProvider;

  public PaymentWebViewActivity_MembersInjector(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<TidyConfiguration> mTidyConfigurationProvider,
      Provider<UserAgentProvider> mUserAgentProvider,
      Provider<AstonClubTokenProvider> mTokenProvider,
      Provider<UserContext> mUserContextProvider,
      Provider<MerchantContext> mMerchantContextProvider) {
    // Asserts only run when assertions are enabled; a null argument otherwise gets through and
    // fails later at get() or at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTidyConfigurationProvider != null;
    this.mTidyConfigurationProvider = mTidyConfigurationProvider;
    assert mUserAgentProvider != null;
    this.mUserAgentProvider = mUserAgentProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
    assert mUserContextProvider != null;
    this.mUserContextProvider = mUserContextProvider;
    assert mMerchantContextProvider != null;
    this.mMerchantContextProvider = mMerchantContextProvider;
  }

  @Override
  public void injectMembers(PaymentWebViewActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so whether two activities share an instance depends on how
    // each provider is bound. Assigning the fields directly works because they are package-private
    // in the activity.
    instance.mTidyConfiguration = mTidyConfigurationProvider.get();
    instance.mUserAgentProvider = mUserAgentProvider.get();
    instance.mTokenProvider = mTokenProvider.get();
    instance.mUserContext = mUserContextProvider.get();
    instance.mMerchantContext = mMerchantContextProvider.get();
  }

  public static MembersInjector<PaymentWebViewActivity> create(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<TidyConfiguration> mTidyConfigurationProvider,
      Provider<UserAgentProvider> mUserAgentProvider,
      Provider<AstonClubTokenProvider> mTokenProvider,
      Provider<UserContext> mUserContextProvider,
      Provider<MerchantContext> mMerchantContextProvider) {
    // Arguments are passed in the same order as the constructor's parameters; swapping two
    // providers of the same generic shape would not compile, because their types differ.
    return new PaymentWebViewActivity_MembersInjector(
        supertypeInjector,
        mTidyConfigurationProvider,
        mUserAgentProvider,
        mTokenProvider,
        mUserContextProvider,
        mMerchantContextProvider);
  }
}
