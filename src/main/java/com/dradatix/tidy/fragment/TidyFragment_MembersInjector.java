package com.dradatix.tidy.fragment;

import android.app.Fragment;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for TidyFragment.
 * It injects the Fragment members first, then analytics.
 */
public final class TidyFragment_MembersInjector implements MembersInjector<TidyFragment> {
  /**
   * Both collaborators are set once in the constructor; injectMembers combines them for each
   * fragment.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<TidyAnalyticHandler> analyticsProvider;

  public TidyFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<TidyAnalyticHandler> analyticsProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null argument is
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(TidyFragment instance) {
    // A null instance fails here, before either injection step touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once on each call.
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<TidyFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<TidyAnalyticHandler> analyticsProvider) {
    return new TidyFragment_MembersInjector(supertypeInjector, analyticsProvider);
  }
}
