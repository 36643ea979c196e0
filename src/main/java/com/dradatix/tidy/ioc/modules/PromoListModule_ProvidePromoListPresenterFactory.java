/*
 * Supplies PromoListPresenter instances. It asks four stored providers for the model, feedback
 * service, location context and event bus, then passes them to
 * PromoListModule.providePromoListPresenter. The model arrives through modelProvider, so its
 * lifetime is decided by whatever backs that provider. A null from the module becomes a
 * NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.presentation.promolist.PromoListModel;
import com.dradatix.tidy.presentation.promolist.PromoListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoListModule_ProvidePromoListPresenterFactory
    implements Factory<PromoListPresenter> {
  private final PromoListModule module;
  private final Provider<PromoListModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackProvider;
  private final Provider<LocationContext> locationContextProvider;
  private final Provider<EventBus> eventBusProvider;

  public PromoListModule_ProvidePromoListPresenterFactory(
      PromoListModule module, 
      Provider<PromoListModel> modelProvider, 
      Provider<UserFeedbackService> userFeedbackProvider, 
      Provider<LocationContext> locationContextProvider, 
      Provider<EventBus> eventBusProvider) {  
    // As in the other factories, these null checks act only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackProvider != null;
    this.userFeedbackProvider = userFeedbackProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PromoListPresenter get() {    
    // modelProvider.get() is evaluated first. If that provider builds a fresh model per call, then
    // each presenter made here gets its own model instead of a shared one.
    PromoListPresenter provided = module.providePromoListPresenter(modelProvider.get(), userFeedbackProvider.get(), locationContextProvider.get(), eventBusProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same construction as the constructor, returned as the Factory interface type.
   */
  public static Factory<PromoListPresenter> create(PromoListModule module, Provider<PromoListModel> modelProvider, Provider<UserFeedbackService> userFeedbackProvider, Provider<LocationContext> locationContextProvider, Provider<EventBus> eventBusProvider) {  
    return new PromoListModule_ProvidePromoListPresenterFactory(module, modelProvider, userFeedbackProvider, locationContextProvider, eventBusProvider);
  }
}
