/*
 * Fills the injected fields of ProfileActivity. injectMembers first lets the supertype injector
 * populate the TidyFragmentActivity fields, then sets mNavigator, asking its provider for a value
 * on every call; create is a static shorthand for the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<TidyFragmentActivity> supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A null instance is rejected before either the supertype injector or the field write runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider) {
    return new ProfileActivity_MembersInjector(supertypeInjector, mNavigatorProvider);
  }
}
