/*
 * Sets the six injectable fields of a ProfileDetailsFragment from providers, after handing the
 * TidyFragment fields to the supertype injector. The constructor stores the seven arguments in the
 * same order that create receives them. injectMembers calls get on each provider once per call, so
 * a fragment receives whatever instance each provider yields at that moment. Fields are named
 * after the constructor parameters, including mImageProvider, which holds a Provider of
 * ImageProvider rather than an ImageProvider.
 */
package com.dradatix.tidy.fragment.profile;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.provider.ImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<UserContext> mUserContextProvider;
  private final Provider<MerchantContext> mMerchantContextProvider;
  private final Provider<ImageProvider> mImageProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<AstonClubClient> mAstonClubClientProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public ProfileDetailsFragment_MembersInjector(MembersInjector<TidyFragment> supertypeInjector, Provider<UserContext> mUserContextProvider, Provider<MerchantContext> mMerchantContextProvider, Provider<ImageProvider> mImageProvider, Provider<UserFeedbackService> mUserFeedbackServiceProvider, Provider<AstonClubClient> mAstonClubClientProvider, Provider<Preferences> mPreferencesProvider) {  
    // These checks apply only with assertions enabled; without them a null provider is kept and
    // surfaces as a NullPointerException on the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserContextProvider != null;
    this.mUserContextProvider = mUserContextProvider;
    assert mMerchantContextProvider != null;
    this.mMerchantContextProvider = mMerchantContextProvider;
    assert mImageProvider != null;
    this.mImageProvider = mImageProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
    assert mAstonClubClientProvider != null;
    this.mAstonClubClientProvider = mAstonClubClientProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    // A null target is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so the TidyFragment fields are in place before this class's six.
    supertypeInjector.injectMembers(instance);
    instance.mUserContext = mUserContextProvider.get();
    instance.mMerchantContext = mMerchantContextProvider.get();
    // The provider field mImageProvider is unwrapped with get into the fragment's ImageProvider
    // field of the same name.
    instance.mImageProvider = mImageProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    instance.mAstonClubClient = mAstonClubClientProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory equivalent to the constructor; the argument order matches the constructor's.
   */
  public static MembersInjector<ProfileDetailsFragment> create(MembersInjector<TidyFragment> supertypeInjector, Provider<UserContext> mUserContextProvider, Provider<MerchantContext> mMerchantContextProvider, Provider<ImageProvider> mImageProvider, Provider<UserFeedbackService> mUserFeedbackServiceProvider, Provider<AstonClubClient> mAstonClubClientProvider, Provider<Preferences> mPreferencesProvider) {  
      return new ProfileDetailsFragment_MembersInjector(supertypeInjector, mUserContextProvider, mMerchantContextProvider, mImageProvider, mUserFeedbackServiceProvider, mAstonClubClientProvider, mPreferencesProvider);
  }
}
