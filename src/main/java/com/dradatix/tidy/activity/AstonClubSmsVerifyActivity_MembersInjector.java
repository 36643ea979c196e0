/*
 * Holds the base-class injector and a presenter provider and applies both to an activity on each
 * injectMembers call. The static create method does the same as the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AstonClubSmsVerifyActivity.
 * It injects the MvpFragmentActivity members first, then mPresenter.
 */
public final class AstonClubSmsVerifyActivity_MembersInjector implements MembersInjector<AstonClubSmsVerifyActivity> {
  private final MembersInjector<MvpFragmentActivity<AstonVerifyPresenter, AstonVerifyView>> supertypeInjector;
  private final Provider<AstonVerifyPresenter> mPresenterProvider;

  public AstonClubSmsVerifyActivity_MembersInjector(MembersInjector<MvpFragmentActivity<AstonVerifyPresenter, AstonVerifyView>> supertypeInjector, Provider<AstonVerifyPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument shows up
    // later, as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AstonClubSmsVerifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the MvpFragmentActivity fields are set before this subclass field.
    supertypeInjector.injectMembers(instance);
    // Whether each injection gets a new presenter or a shared one depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AstonClubSmsVerifyActivity> create(MembersInjector<MvpFragmentActivity<AstonVerifyPresenter, AstonVerifyView>> supertypeInjector, Provider<AstonVerifyPresenter> mPresenterProvider) {
    return new AstonClubSmsVerifyActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
