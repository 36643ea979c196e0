/*
 * Obtains a DataModelMapper from the ApplicationModule each time get is called and rejects a null
 * one.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;

import dagger.internal.Factory;

/**
 * Supplies a DataModelMapper from ApplicationModule.provideDataModelMapper.
 */
public final class ApplicationModule_ProvideDataModelMapperFactory implements Factory<DataModelMapper> {
  private final ApplicationModule module;

  /**
   * The module is the only state, and the assert is skipped unless assertions are on.
   */
  public ApplicationModule_ProvideDataModelMapperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataModelMapper get() {
    DataModelMapper provided = module.provideDataModelMapper();
    if (provided == null) {
      // A null mapper stops here with NullPointerException rather than reaching its users.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataModelMapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDataModelMapperFactory(module);
  }
}
