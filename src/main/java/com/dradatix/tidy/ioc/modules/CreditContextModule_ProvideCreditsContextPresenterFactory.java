/*
 * Supplies a CreditsContextPresenter by reading an Activity, a CreditsContextModel and a
 * LocationContext from their providers and passing them to
 * CreditContextModule.provideCreditsContextPresenter. Construction or create only stores
 * references. Every get() queries all three providers again and calls the module again. A null
 * presenter from the module raises a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextModel;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditContextModule_ProvideCreditsContextPresenterFactory implements Factory<CreditsContextPresenter> {
  private final CreditContextModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<CreditsContextModel> modelProvider;

  private final Provider<LocationContext> locationContextProvider;

  public CreditContextModule_ProvideCreditsContextPresenterFactory(
      CreditContextModule module,
      Provider<Activity> activityProvider,
      Provider<CreditsContextModel> modelProvider,
      Provider<LocationContext> locationContextProvider) {
    // Enforced only when Java assertions are on; otherwise a null provider is stored and fails
    // inside get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
  }

  @Override
  public CreditsContextPresenter get() {
    // Arguments follow the module method's order: activity, then model, then location context. The
    // module itself reorders them when it constructs the implementation.
    CreditsContextPresenter provided = module.provideCreditsContextPresenter(activityProvider.get(), modelProvider.get(), locationContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditsContextPresenter> create(
      CreditContextModule module,
      Provider<Activity> activityProvider,
      Provider<CreditsContextModel> modelProvider,
      Provider<LocationContext> locationContextProvider) {
    return new CreditContextModule_ProvideCreditsContextPresenterFactory(module, activityProvider, modelProvider, locationContextProvider);
  }
}
