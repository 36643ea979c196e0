/*
 * Produces a LocationContextModel by taking one MerchantContext and one LocationContext from its
 * providers and passing them to LocationContextModule.provideLocationContextModel, which wraps
 * them in a new LocationContextModelImpl. Providers are stored at construction and consulted only
 * when get() runs, once per call.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.presentation.locationcontext.LocationContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationContextModule_ProvideLocationContextModelFactory implements Factory<LocationContextModel> {
  private final LocationContextModule module;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<LocationContext> locationContextProvider;

  public LocationContextModule_ProvideLocationContextModelFactory(LocationContextModule module, Provider<MerchantContext> merchantContextProvider, Provider<LocationContext> locationContextProvider) {  
    // These null checks are active only when assertions are enabled; otherwise a null module or
    // provider fails later inside get().
    assert module != null;
    this.module = module;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
  }

  @Override public LocationContextModel get() {
    // The merchant context is fetched before the location context, matching the module method's
    // parameter order.
    LocationContextModel provided = module.provideLocationContextModel(merchantContextProvider.get(), locationContextProvider.get());
    // The module shown always returns a newly constructed object, so this branch is reached only
    // if provideLocationContextModel returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationContextModel> create(LocationContextModule module, Provider<MerchantContext> merchantContextProvider, Provider<LocationContext> locationContextProvider) {  
    return new LocationContextModule_ProvideLocationContextModelFactory(module, merchantContextProvider, locationContextProvider);
  }
}
