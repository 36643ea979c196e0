/*
 * Builds a Facebook object from a CallbackManager and a LoginManager, each resolved from its own
 * Provider at the moment get() runs and then passed to ActivityModule.provideFacebook. The factory
 * stores only the module and the two Providers.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.Facebook;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a Facebook from ActivityModule.provideFacebook.
 */
public final class ActivityModule_ProvideFacebookFactory implements Factory<Facebook> {
  private final ActivityModule module;
  /**
   * Whether two Facebook instances share one CallbackManager depends on what this Provider returns
   * on repeated calls, not on this class.
   */
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<LoginManager> loginManagerProvider;

  public ActivityModule_ProvideFacebookFactory(ActivityModule module, Provider<CallbackManager> callbackManagerProvider, Provider<LoginManager> loginManagerProvider) {
    assert module != null;
    this.module = module;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public Facebook get() {
    // The CallbackManager is resolved before the LoginManager, following Java's left-to-right
    // evaluation of arguments.
    Facebook provided = module.provideFacebook(callbackManagerProvider.get(), loginManagerProvider.get());
    // A null Facebook is refused here, so downstream code never receives one from this binding.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Facebook> create(ActivityModule module, Provider<CallbackManager> callbackManagerProvider, Provider<LoginManager> loginManagerProvider) {
    return new ActivityModule_ProvideFacebookFactory(module, callbackManagerProvider, loginManagerProvider);
  }
}
