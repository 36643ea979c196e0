/*
 * Assembles a RealmQueryHandler from three dependencies: get resolves a DataModelMapper, a Context
 * and a RealmProvider from their providers, passes them to
 * ApplicationModule.provideRealmQueryHandler, and refuses a null result.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a RealmQueryHandler from ApplicationModule.provideRealmQueryHandler.
 */
public final class ApplicationModule_ProvideRealmQueryHandlerFactory implements Factory<RealmQueryHandler> {
  private final ApplicationModule module;
  /**
   * Each of the three providers is stored unresolved and queried once per get call.
   */
  private final Provider<DataModelMapper> dataModelMapperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RealmProvider> realmProvider;

  /**
   * The module method takes the mapper, the context and the realm provider in that order, and
   * create forwards them the same way.
   */
  public ApplicationModule_ProvideRealmQueryHandlerFactory(ApplicationModule module, Provider<DataModelMapper> dataModelMapperProvider, Provider<Context> contextProvider, Provider<RealmProvider> realmProvider) {
    assert module != null;
    this.module = module;
    assert dataModelMapperProvider != null;
    this.dataModelMapperProvider = dataModelMapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmQueryHandler get() {
    // Java evaluates arguments left to right, so the mapper is requested first, then the Context,
    // then the RealmProvider, and if one provider throws, the later ones are not asked.
    RealmQueryHandler provided = module.provideRealmQueryHandler(dataModelMapperProvider.get(), contextProvider.get(), realmProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RealmQueryHandler> create(ApplicationModule module, Provider<DataModelMapper> dataModelMapperProvider, Provider<Context> contextProvider, Provider<RealmProvider> realmProvider) {
    return new ApplicationModule_ProvideRealmQueryHandlerFactory(module, dataModelMapperProvider, contextProvider, realmProvider);
  }
}
