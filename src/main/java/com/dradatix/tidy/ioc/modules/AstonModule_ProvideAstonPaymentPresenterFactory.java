/*
 * Builds an AstonPaymentPresenter by collecting ten dependencies from their providers, the
 * AstonPaymentModel among them, and passing them to AstonModule.provideAstonPaymentPresenter.
 * Construction, directly or via create, only stores the module and the providers; no provider is
 * called until get() runs. Each get() asks every provider again and invokes the module method
 * again, so whether callers share one presenter depends on the providers and the module, not on
 * this class. A null return from the module is rejected with a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonPaymentPresenterFactory implements Factory<AstonPaymentPresenter> {
  private final AstonModule module;

  private final Provider<AstonPaymentModel> modelProvider;

  private final Provider<AstonClubClient> astonProvider;

  private final Provider<CreditCardManager> creditCardManagerProvider;

  private final Provider<MerchantContext> merchantContextProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<LocationContext> locationContextProvider;

  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  private final Provider<TidyActivity> tidyActivityProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public AstonModule_ProvideAstonPaymentPresenterFactory(
      AstonModule module,
      Provider<AstonPaymentModel> modelProvider,
      Provider<AstonClubClient> astonProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<MerchantContext> merchantContextProvider,
      Provider<UserContext> userContextProvider,
      Provider<LocationContext> locationContextProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // Each assert guards one argument only when Java assertions are enabled; otherwise a null
    // provider is accepted here and fails in get() when that provider is asked for its value.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert astonProvider != null;
    this.astonProvider = astonProvider;
    assert creditCardManagerProvider != null;
    this.creditCardManagerProvider = creditCardManagerProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert tidyActivityProvider != null;
    this.tidyActivityProvider = tidyActivityProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonPaymentPresenter get() {
    // The ten provider results are passed by position and evaluated left to right, model first and
    // preferences last; their order must match the parameter order of
    // provideAstonPaymentPresenter. If any provider throws, the providers after it and the module
    // method are skipped. Adding a dependency means adding a field, a constructor parameter, a
    // create parameter and an argument here.
    AstonPaymentPresenter provided = module.provideAstonPaymentPresenter(modelProvider.get(), astonProvider.get(), creditCardManagerProvider.get(), merchantContextProvider.get(), userContextProvider.get(), locationContextProvider.get(), userFeedbackServiceProvider.get(), tidyActivityProvider.get(), notificationServiceProvider.get(), preferencesProvider.get());
    // The module method is treated as non-nullable, so a null presenter is never handed to
    // callers; it fails here with this message instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same eleven arguments in the same order; it
   * returns the instance typed as Factory, so callers depend only on get().
   */
  public static Factory<AstonPaymentPresenter> create(
      AstonModule module,
      Provider<AstonPaymentModel> modelProvider,
      Provider<AstonClubClient> astonProvider,
      Provider<CreditCardManager> creditCardManagerProvider,
      Provider<MerchantContext> merchantContextProvider,
      Provider<UserContext> userContextProvider,
      Provider<LocationContext> locationContextProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new AstonModule_ProvideAstonPaymentPresenterFactory(module, modelProvider, astonProvider, creditCardManagerProvider, merchantContextProvider, userContextProvider, locationContextProvider, userFeedbackServiceProvider, tidyActivityProvider, notificationServiceProvider, preferencesProvider);
  }
}
