/*
 * Hands out the CallbackManager that ActivityModule.provideFacebookCallbackManager returns,
 * calling that method anew on each get() and failing with NullPointerException if it yields null.
 */
package com.dradatix.tidy.ioc.modules;

import com.facebook.CallbackManager;

import dagger.internal.Factory;

/**
 * Supplies a CallbackManager from ActivityModule.provideFacebookCallbackManager.
 */
public final class ActivityModule_ProvideFacebookCallbackManagerFactory implements Factory<CallbackManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFacebookCallbackManagerFactory(ActivityModule module) {
    // This check works only when assertions are enabled; a null module otherwise shows up at
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    CallbackManager provided = module.provideFacebookCallbackManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CallbackManager> create(ActivityModule module) {
    return new ActivityModule_ProvideFacebookCallbackManagerFactory(module);
  }
}
