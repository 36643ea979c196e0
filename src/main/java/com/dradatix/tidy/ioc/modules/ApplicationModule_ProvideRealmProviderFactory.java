/*
 * Returns the RealmProvider created by ApplicationModule.provideRealmProvider and throws
 * NullPointerException rather than handing out null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import dagger.internal.Factory;

/**
 * Supplies a RealmProvider from ApplicationModule.provideRealmProvider.
 */
public final class ApplicationModule_ProvideRealmProviderFactory implements Factory<RealmProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRealmProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Needs no other dependency, and each call invokes the module method anew because nothing is
   * stored here.
   */
  @Override
  public RealmProvider get() {
    RealmProvider provided = module.provideRealmProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation point that does the same as the constructor.
   */
  public static Factory<RealmProvider> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRealmProviderFactory(module);
  }
}
