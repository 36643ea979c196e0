/*
 * A Dagger members injector for VoucherActivity. injectMembers rejects a null instance, runs the
 * injector for the MvpActivity supertype, then sets the user feedback service from its provider.
 * The provider is called on every injection, so whether each activity gets the same service
 * depends on how that binding is scoped. The constructor and create only store the two
 * dependencies.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherActivity_MembersInjector
    implements MembersInjector<VoucherActivity> {
  private final MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public VoucherActivity_MembersInjector(
      MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails later in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(VoucherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the feedback service field.
    supertypeInjector.injectMembers(instance);
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<VoucherActivity> create(
      MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new VoucherActivity_MembersInjector(supertypeInjector, mUserFeedbackServiceProvider);
  }
}
