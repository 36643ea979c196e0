/*
 * Builds a LandingModel on demand by pulling one instance from each of five providers and passing
 * them, in a fixed order, to LandingModule.provideModel. The constructor only stores the module
 * and the providers, and no dependency is resolved until get() runs. Each get() call asks every
 * provider again and calls the module again, because this class caches nothing. The static create
 * method is equivalent to calling the constructor.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.landing.LandingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingModule_ProvideModelFactory implements Factory<LandingModel> {
  private final LandingModule module;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Activity> contextProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<PushNotificationReceiver> pushNotificationReceiverProvider;

  public LandingModule_ProvideModelFactory(LandingModule module, Provider<Preferences> preferencesProvider, Provider<Activity> contextProvider, Provider<TidyApiClient> apiClientProvider, Provider<Authenticator> authenticatorProvider, Provider<PushNotificationReceiver> pushNotificationReceiverProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored as is and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert pushNotificationReceiverProvider != null;
    this.pushNotificationReceiverProvider = pushNotificationReceiverProvider;
  }

  @Override public LandingModel get() {
    // Arguments are evaluated left to right, so preferences are fetched first and the
    // push-notification receiver last; if one provider throws, the later ones are never asked and
    // the module is not called.
    LandingModel provided = module.provideModel(preferencesProvider.get(), contextProvider.get(), apiClientProvider.get(), authenticatorProvider.get(), pushNotificationReceiverProvider.get());
    // A null result from the module is turned into an immediate NullPointerException here rather
    // than handed to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LandingModel> create(LandingModule module, Provider<Preferences> preferencesProvider, Provider<Activity> contextProvider, Provider<TidyApiClient> apiClientProvider, Provider<Authenticator> authenticatorProvider, Provider<PushNotificationReceiver> pushNotificationReceiverProvider) {  
    return new LandingModule_ProvideModelFactory(module, preferencesProvider, contextProvider, apiClientProvider, authenticatorProvider, pushNotificationReceiverProvider);
  }
}
