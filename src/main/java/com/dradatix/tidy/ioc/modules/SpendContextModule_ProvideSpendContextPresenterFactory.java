/*
 * Supplies SpendContextPresenter instances from SpendContextModule.provideSpendContextPresenter.
 * It stores the module and seven providers, in the same order as the module method's parameters:
 * model, activity, location, feedback, navigator, preferences, user context. Each get() fetches
 * all seven left to right and passes them straight through. The swap of activity and location
 * happens only inside the module. A null result raises NullPointerException, and nothing is cached
 * here.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.spendcontext.SpendContextModel;
import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpendContextModule_ProvideSpendContextPresenterFactory
    implements Factory<SpendContextPresenter> {
  private final SpendContextModule module;
  /**
   * Usually backed by the model factory above. Each presenter therefore gets whatever model that
   * provider returns, shared or new depending on its scope.
   */
  private final Provider<SpendContextModel> modelProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<LocationContext> locationContextProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Preferences> preferencesProvider;
  /**
   * Also requested by the model binding, so both model and presenter depend on the same
   * UserContext binding.
   */
  private final Provider<UserContext> userContextProvider;

  public SpendContextModule_ProvideSpendContextPresenterFactory(
      SpendContextModule module, 
      Provider<SpendContextModel> modelProvider, 
      Provider<Activity> activityProvider, 
      Provider<LocationContext> locationContextProvider, 
      Provider<UserFeedbackService> userFeedbackServiceProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<Preferences> preferencesProvider, 
      Provider<UserContext> userContextProvider) {  
    // Null checks are active only under -ea, so a missing provider otherwise shows up later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert locationContextProvider != null;
    this.locationContextProvider = locationContextProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public SpendContextPresenter get() {    
    // Evaluation order is model, activity, location, feedback, navigator, preferences, user
    // context. A provider that throws stops the chain before the later providers are asked.
    SpendContextPresenter provided = module.provideSpendContextPresenter(modelProvider.get(), activityProvider.get(), locationContextProvider.get(), userFeedbackServiceProvider.get(), navigatorProvider.get(), preferencesProvider.get(), userContextProvider.get());
    // Non-@Nullable provides method: null is refused here so consumers can rely on a real
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Factory-typed static constructor taking the same eight arguments in the same order.
   */
  public static Factory<SpendContextPresenter> create(SpendContextModule module, Provider<SpendContextModel> modelProvider, Provider<Activity> activityProvider, Provider<LocationContext> locationContextProvider, Provider<UserFeedbackService> userFeedbackServiceProvider, Provider<Navigator> navigatorProvider, Provider<Preferences> preferencesProvider, Provider<UserContext> userContextProvider) {  
    return new SpendContextModule_ProvideSpendContextPresenterFactory(module, modelProvider, activityProvider, locationContextProvider, userFeedbackServiceProvider, navigatorProvider, preferencesProvider, userContextProvider);
  }
}
