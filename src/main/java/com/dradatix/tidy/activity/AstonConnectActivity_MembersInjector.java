/*
 * Dagger MembersInjector for AstonConnectActivity. injectMembers first runs the injector for the
 * MvpFragmentActivity superclass and then fills mUserFeedbackService from its provider, so the
 * parent's fields are set before the subclass field. create is the static factory that builds it
 * from those two collaborators.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonConnectActivity_MembersInjector implements MembersInjector<AstonConnectActivity> {
  private final MembersInjector<MvpFragmentActivity<AstonConnectPresenter, AstonConnectView>> supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public AstonConnectActivity_MembersInjector(
      MembersInjector<MvpFragmentActivity<AstonConnectPresenter, AstonConnectView>> supertypeInjector, Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument surfaces later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(AstonConnectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() on each injection; whether the same service comes back depends on the provider.
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<AstonConnectActivity> create(
      MembersInjector<MvpFragmentActivity<AstonConnectPresenter, AstonConnectView>> supertypeInjector, Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
      return new AstonConnectActivity_MembersInjector(supertypeInjector, mUserFeedbackServiceProvider);
  }
}
