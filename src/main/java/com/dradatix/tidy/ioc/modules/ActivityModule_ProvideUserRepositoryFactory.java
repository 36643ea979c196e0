/*
 * Supplies a UserRepository on demand: it asks realmProvider for a RealmProvider, passes it to the
 * ActivityModule's provideUserRepository method, and refuses a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.data.UserRepository;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an UserRepository from ActivityModule.provideUserRepository.
 */
public final class ActivityModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ActivityModule module;
  private final Provider<RealmProvider> realmProvider;

  /**
   * The asserts run only when assertions are enabled, so without them a null argument is stored
   * and fails later inside get.
   */
  public ActivityModule_ProvideUserRepositoryFactory(ActivityModule module, Provider<RealmProvider> realmProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public UserRepository get() {
    UserRepository provided = module.provideUserRepository(realmProvider.get());
    // Null is rejected here so callers never receive a missing repository.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserRepository> create(ActivityModule module, Provider<RealmProvider> realmProvider) {
    return new ActivityModule_ProvideUserRepositoryFactory(module, realmProvider);
  }
}
