/*
 * Supplies an AstonVerifyModel by reading an Activity and an AstonClubClient from their providers
 * and passing them to AstonVerifyModule.provideAstonPaymentModel. The module and providers are
 * stored at construction or through create. Each get() asks both providers again and calls the
 * module again. A null model from the module raises a NullPointerException rather than being
 * returned.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonVerifyModule_ProvideAstonPaymentModelFactory implements Factory<AstonVerifyModel> {
  private final AstonVerifyModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<AstonClubClient> astonClubClientProvider;

  public AstonVerifyModule_ProvideAstonPaymentModelFactory(
      AstonVerifyModule module,
      Provider<Activity> activityProvider,
      Provider<AstonClubClient> astonClubClientProvider) {
    // Only enforced when Java assertions are enabled; otherwise a null is stored and fails later
    // in get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
  }

  @Override
  public AstonVerifyModel get() {
    AstonVerifyModel provided = module.provideAstonPaymentModel(activityProvider.get(), astonClubClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonVerifyModel> create(
      AstonVerifyModule module,
      Provider<Activity> activityProvider,
      Provider<AstonClubClient> astonClubClientProvider) {
    return new AstonVerifyModule_ProvideAstonPaymentModelFactory(module, activityProvider, astonClubClientProvider);
  }
}
