/*
 * Fills the four dependency fields of SocialConnectView from javax.inject providers, in the same
 * pattern as the location control's injector. The constructor stores a RelativeLayout supertype
 * injector and one provider per field. injectMembers runs the supertype injector and then assigns
 * each field from its provider's get().
 */
package com.dradatix.tidy.ui.component;

import android.widget.RelativeLayout;

import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.MerchantContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialConnectView_MembersInjector
        implements MembersInjector<SocialConnectView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  /**
   * Has the same name as the view's field but holds the AndroidOs provider, whose get() result
   * goes into SocialConnectView.mServiceProvider.
   */
  private final Provider<AndroidOs> mServiceProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<MerchantContext> mMerchantContextProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public SocialConnectView_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<AndroidOs> mServiceProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<MerchantContext> mMerchantContextProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // These null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mMerchantContextProvider != null;
    this.mMerchantContextProvider = mMerchantContextProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(SocialConnectView instance) {
    // Rejects a null view before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The view reads these fields only after inject returns, in afterViews, so every field is set
    // before it is used.
    instance.mServiceProvider = mServiceProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mMerchantContext = mMerchantContextProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  /**
   * Static factory taking the constructor's five arguments in the same order.
   */
  public static MembersInjector<SocialConnectView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<AndroidOs> mServiceProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<MerchantContext> mMerchantContextProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new SocialConnectView_MembersInjector(
        supertypeInjector,
        mServiceProvider,
        mPreferencesProvider,
        mMerchantContextProvider,
        mUserFeedbackServiceProvider);
  }
}
