/*
 * Returns the LoginManager produced by ActivityModule.provideFacebookLoginManager, calling the
 * module again for each get() and turning a null result into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;

/**
 * Supplies a LoginManager from ActivityModule.provideFacebookLoginManager.
 */
public final class ActivityModule_ProvideFacebookLoginManagerFactory implements Factory<LoginManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFacebookLoginManagerFactory(ActivityModule module) {
    // Effective only with assertions enabled; otherwise a null module surfaces at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginManager get() {
    LoginManager provided = module.provideFacebookLoginManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginManager> create(ActivityModule module) {
    return new ActivityModule_ProvideFacebookLoginManagerFactory(module);
  }
}
