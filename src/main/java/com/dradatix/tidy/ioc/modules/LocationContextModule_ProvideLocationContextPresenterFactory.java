/*
 * Produces a LocationContextPresenter by asking seven providers for the model, feedback service,
 * location, transaction and global contexts, navigator and Activity. It passes them in that order
 * to LocationContextModule.provideLocationContextPresenter, which constructs a
 * LocationContextPresenterImpl. The constructor only records the module and the providers, and
 * resolution happens on each get() call. This class caches nothing, so whether callers see one
 * presenter or many depends on how the caller uses the factory. create is a static alias for the
 * constructor.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.presentation.locationcontext.LocationContextModel;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationContextModule_ProvideLocationContextPresenterFactory implements Factory<LocationContextPresenter> {
  private final LocationContextModule module;
  private final Provider<LocationContextModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<LocationContext> locationContextProvider;
  private final Provider<TransactionContext> transactionContextProvider;
  private final Provider<GlobalContext> globalContextProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Activity> activityProvider;

  public LocationContextModule_ProvideLocationContextPresenterFactory(LocationContextModule module, Provider<LocationContextModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<LocationContext> locationContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<GlobalContext> globalContextProvider, Provider<Navigator> navigatorProvider, Provider<Activity> activityProvider) {  
    // With assertions disabled these checks do nothing, and a null provider would only show up as
    // a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
    assert transactionContextProvider != null;
    this.transactionContextProvider = transactionContextProvider;
    assert globalContextProvider != null;
    this.globalContextProvider = globalContextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override public LocationContextPresenter get() {
    // The LocationContext handed to the presenter comes from its own provider call, separate from
    // any the model used, so the two share an instance only if that provider returns the same
    // object each time.
    LocationContextPresenter provided = module.provideLocationContextPresenter(modelProvider.get(), userFeedbackServiceProvider.get(), locationContextProvider.get(), transactionContextProvider.get(), globalContextProvider.get(), navigatorProvider.get(), activityProvider.get());
    // Turns a null presenter into a NullPointerException rather than returning it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each provider parameter has a distinct type, so passing them in the wrong order fails to
   * compile.
   */
  public static Factory<LocationContextPresenter> create(LocationContextModule module, Provider<LocationContextModel> modelProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<LocationContext> locationContextProvider, Provider<TransactionContext> transactionContextProvider, Provider<GlobalContext> globalContextProvider, Provider<Navigator> navigatorProvider, Provider<Activity> activityProvider) {  
    return new LocationContextModule_ProvideLocationContextPresenterFactory(module, modelProvider, userFeedbackServiceProvider, locationContextProvider, transactionContextProvider, globalContextProvider, navigatorProvider, activityProvider);
  }
}
