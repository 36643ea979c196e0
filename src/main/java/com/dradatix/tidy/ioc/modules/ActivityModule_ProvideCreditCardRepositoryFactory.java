/*
 * Adapts ActivityModule.provideCreditCardRepository to the Factory interface. On each get() it
 * first resolves a RealmProvider from the injected Provider, passes it to the module and returns
 * the resulting repository. It never keeps the repository, so how many instances exist depends on
 * the module and on whoever caches this factory.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.data.CreditCardRepository;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CreditCardRepository from ActivityModule.provideCreditCardRepository.
 */
public final class ActivityModule_ProvideCreditCardRepositoryFactory implements Factory<CreditCardRepository> {
  private final ActivityModule module;
  private final Provider<RealmProvider> realmProvider;

  public ActivityModule_ProvideCreditCardRepositoryFactory(ActivityModule module, Provider<RealmProvider> realmProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public CreditCardRepository get() {
    // The RealmProvider is resolved here on every call, so any failure while producing it
    // propagates before the module method runs.
    CreditCardRepository provided = module.provideCreditCardRepository(realmProvider.get());
    // A null from the module becomes a NullPointerException here instead of reaching code that
    // expects a repository.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreditCardRepository> create(ActivityModule module, Provider<RealmProvider> realmProvider) {
    return new ActivityModule_ProvideCreditCardRepositoryFactory(module, realmProvider);
  }
}
