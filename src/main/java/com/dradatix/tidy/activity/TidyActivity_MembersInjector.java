/*
 * A Dagger members injector that fills the injected fields of a TidyActivity. It first runs the
 * injector for the Activity supertype. It then sets the analytics handler from its provider and
 * wraps the navigation presenter provider in a lazy holder. The constructor and the static create
 * method only store the three dependencies; injection happens when injectMembers is called.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.presentation.navigation.NavigationPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TidyActivity_MembersInjector
    implements MembersInjector<TidyActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<TidyAnalyticHandler> analyticsProvider;
  private final Provider<NavigationPresenter> mNavigationPresenterLazyProvider;

  public TidyActivity_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<TidyAnalyticHandler> analyticsProvider,
      Provider<NavigationPresenter> mNavigationPresenterLazyProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null dependency
    // is stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert mNavigationPresenterLazyProvider != null;
    this.mNavigationPresenterLazyProvider = mNavigationPresenterLazyProvider;
  }

  @Override
  public void injectMembers(TidyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    // DoubleCheckLazy calls the provider only when the Lazy is first read, then keeps that one
    // instance, so no presenter is built during injection.
    instance.mNavigationPresenterLazy = DoubleCheckLazy.create(mNavigationPresenterLazyProvider);
  }

  public static MembersInjector<TidyActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<TidyAnalyticHandler> analyticsProvider,
      Provider<NavigationPresenter> mNavigationPresenterLazyProvider) {
    return new TidyActivity_MembersInjector(supertypeInjector, analyticsProvider, mNavigationPresenterLazyProvider);
  }
}
