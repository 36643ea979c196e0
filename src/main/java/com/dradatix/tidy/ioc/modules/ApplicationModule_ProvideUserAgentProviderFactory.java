/*
 * Supplies the UserAgentProvider made by ApplicationModule.provideUserAgentProvider and turns a
 * null result into a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.internal.Factory;

/**
 * Supplies an UserAgentProvider from ApplicationModule.provideUserAgentProvider.
 */
public final class ApplicationModule_ProvideUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserAgentProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No dependencies are fetched first, so the module alone decides what comes back on each call.
   */
  @Override
  public UserAgentProvider get() {
    UserAgentProvider provided = module.provideUserAgentProvider();
    if (provided == null) {
      // The message states the rule that was broken: the module method must never return null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserAgentProvider> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserAgentProviderFactory(module);
  }
}
