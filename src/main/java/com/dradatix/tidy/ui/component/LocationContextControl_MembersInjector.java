/*
 * Assigns the five dependency fields of LocationContextControl from javax.inject providers, as a
 * Dagger MembersInjector. The constructor stores one provider per field plus an injector for
 * RelativeLayout. injectMembers first runs that supertype injector and then fills each
 * package-visible field of the control with its provider's get(). The static create method builds
 * the same object from the same arguments.
 */
package com.dradatix.tidy.ui.component;

import android.widget.RelativeLayout;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenter;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationContextControl_MembersInjector
        implements MembersInjector<LocationContextControl> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<LocationContextPresenter> mLocationContextPresenterProvider;
  private final Provider<MerchantContext> mMerchantContextProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<PermissionCheck> mPermissionCheckProvider;

  public LocationContextControl_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<LocationContextPresenter> mLocationContextPresenterProvider,
      Provider<MerchantContext> mMerchantContextProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise the
    // argument is stored without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLocationContextPresenterProvider != null;
    this.mLocationContextPresenterProvider = mLocationContextPresenterProvider;
    assert mMerchantContextProvider != null;
    this.mMerchantContextProvider = mMerchantContextProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mPermissionCheckProvider != null;
    this.mPermissionCheckProvider = mPermissionCheckProvider;
  }

  @Override
  public void injectMembers(LocationContextControl instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so the RelativeLayout part is filled before this class's
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injectMembers call; whether it returns a shared or a new
    // object depends on the provider.
    instance.mLocationContextPresenter = mLocationContextPresenterProvider.get();
    instance.mMerchantContext = mMerchantContextProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPermissionCheck = mPermissionCheckProvider.get();
  }

  /**
   * Static factory equal to the constructor, taking the same six arguments in the same order.
   */
  public static MembersInjector<LocationContextControl> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<LocationContextPresenter> mLocationContextPresenterProvider,
      Provider<MerchantContext> mMerchantContextProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider) {
    return new LocationContextControl_MembersInjector(
        supertypeInjector,
        mLocationContextPresenterProvider,
        mMerchantContextProvider,
        mUserFeedbackServiceProvider,
        mNavigatorProvider,
        mPermissionCheckProvider);
  }
}
