/*
 * Supplies a MerchantRepository by resolving a RealmProvider from its Provider on each get() and
 * passing it to ActivityModule.provideMerchantRepository. No repository is kept between calls, so
 * instance sharing depends on the module and on any caching around this factory.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a MerchantRepository from ActivityModule.provideMerchantRepository.
 */
public final class ActivityModule_ProvideMerchantRepositoryFactory implements Factory<MerchantRepository> {
  private final ActivityModule module;
  private final Provider<RealmProvider> realmProvider;

  public ActivityModule_ProvideMerchantRepositoryFactory(ActivityModule module, Provider<RealmProvider> realmProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public MerchantRepository get() {
    // The RealmProvider lookup happens before the module call, so its failures propagate first.
    MerchantRepository provided = module.provideMerchantRepository(realmProvider.get());
    // A null repository turns into a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MerchantRepository> create(ActivityModule module, Provider<RealmProvider> realmProvider) {
    return new ActivityModule_ProvideMerchantRepositoryFactory(module, realmProvider);
  }
}
