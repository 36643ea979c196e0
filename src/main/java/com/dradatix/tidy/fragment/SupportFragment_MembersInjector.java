/*
 * Sets the SupportManager and UserFeedbackService fields of a SupportFragment from Providers,
 * after an injector for TidyFragment has filled the superclass's members. The constructor and
 * create take the same three arguments; injectMembers rejects a null fragment with
 * NullPointerException and calls get() on each provider every time it runs.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector
    implements MembersInjector<SupportFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<SupportManager> mSupportManagerProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public SupportFragment_MembersInjector(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<SupportManager> mSupportManagerProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // Assertions run only when enabled, so a null argument may be stored and surface later in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSupportManagerProvider != null;
    this.mSupportManagerProvider = mSupportManagerProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The fields are package-private, which is why this class sits in the same package as the
    // fragment.
    instance.mSupportManager = mSupportManagerProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<SupportFragment> create(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<SupportManager> mSupportManagerProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
      return new SupportFragment_MembersInjector(
          supertypeInjector, mSupportManagerProvider, mUserFeedbackServiceProvider);
  }
}
