/*
 * Dagger members injector for TidyApplication. injectMembers first applies the LokeApplication
 * supertype injector, then sets the background monitor and error reporter fields from their
 * providers. create is a static factory over the same constructor.
 */
package com.dradatix.tidy.app;

import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TidyApplication_MembersInjector implements MembersInjector<TidyApplication> {
  private final MembersInjector<LokeApplication> supertypeInjector;
  private final Provider<BackgroundMonitor> mBackgroundMonitorProvider;
  private final Provider<ErrorReporter> mErrorReporterProvider;

  public TidyApplication_MembersInjector(
      MembersInjector<LokeApplication> supertypeInjector,
      Provider<BackgroundMonitor> mBackgroundMonitorProvider,
      Provider<ErrorReporter> mErrorReporterProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise null providers are
    // accepted here and fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBackgroundMonitorProvider != null;
    this.mBackgroundMonitorProvider = mBackgroundMonitorProvider;
    assert mErrorReporterProvider != null;
    this.mErrorReporterProvider = mErrorReporterProvider;
  }

  @Override
  public void injectMembers(TidyApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The providers are queried on every injectMembers call, so whether the same instance comes
    // back depends on the component's scoping.
    instance.mBackgroundMonitor = mBackgroundMonitorProvider.get();
    instance.mErrorReporter = mErrorReporterProvider.get();
  }

  public static MembersInjector<TidyApplication> create(
      MembersInjector<LokeApplication> supertypeInjector,
      Provider<BackgroundMonitor> mBackgroundMonitorProvider,
      Provider<ErrorReporter> mErrorReporterProvider) {
    return new TidyApplication_MembersInjector(
        supertypeInjector, mBackgroundMonitorProvider, mErrorReporterProvider);
  }
}
