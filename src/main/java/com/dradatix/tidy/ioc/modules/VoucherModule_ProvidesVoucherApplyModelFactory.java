/*
 * Supplies VoucherApplyModel instances. It holds the module and one TidyApiClient provider. Each
 * get() fetches the client, calls providesVoucherApplyModel with it, and refuses a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherModule_ProvidesVoucherApplyModelFactory
    implements Factory<VoucherApplyModel> {
  private final VoucherModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public VoucherModule_ProvidesVoucherApplyModelFactory(
      VoucherModule module, 
      Provider<TidyApiClient> tidyApiClientProvider) {  
    // Active only with assertions enabled. A null otherwise fails later in get().
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public VoucherApplyModel get() {    
    // Asks the client provider again on every call, and nothing is cached here.
    VoucherApplyModel provided = module.providesVoucherApplyModel(tidyApiClientProvider.get());
    // A null from the non-@Nullable provides method becomes a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<VoucherApplyModel> create(VoucherModule module, Provider<TidyApiClient> tidyApiClientProvider) {  
    return new VoucherModule_ProvidesVoucherApplyModelFactory(module, tidyApiClientProvider);
  }
}
