/*
 * Produces a PromotionRepository by resolving a RealmProvider from its Provider at each get() and
 * handing it to ActivityModule.providePromotionRepository. The repository is not kept, so whether
 * callers share one depends on the module and on any caching around this factory.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.data.PromotionRepository;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a PromotionRepository from ActivityModule.providePromotionRepository.
 */
public final class ActivityModule_ProvidePromotionRepositoryFactory implements Factory<PromotionRepository> {
  private final ActivityModule module;
  private final Provider<RealmProvider> realmProvider;

  public ActivityModule_ProvidePromotionRepositoryFactory(ActivityModule module, Provider<RealmProvider> realmProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public PromotionRepository get() {
    // The RealmProvider is resolved before the module runs, so an error in that lookup propagates
    // first.
    PromotionRepository provided = module.providePromotionRepository(realmProvider.get());
    // A null repository becomes a NullPointerException instead of reaching callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromotionRepository> create(ActivityModule module, Provider<RealmProvider> realmProvider) {
    return new ActivityModule_ProvidePromotionRepositoryFactory(module, realmProvider);
  }
}
