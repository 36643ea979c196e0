/*
 * Builds a LandingPresenter by fetching six dependencies, including a LandingModel, from their
 * providers and handing them to LandingModule.providePresenter. Nothing is resolved in the
 * constructor. Each get() call resolves all six providers anew and calls the module again, so any
 * reuse of the model or presenter depends on what the providers themselves return. create is a
 * static shorthand for the constructor.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.DataPrimer;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingModule_ProvidePresenterFactory implements Factory<LandingPresenter> {
  private final LandingModule module;
  private final Provider<LandingModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<DataPrimer> dataPrimerProvider;
  private final Provider<ErrorReporter> errorReporterProvider;
  private final Provider<Preferences> preferencesProvider;

  public LandingModule_ProvidePresenterFactory(LandingModule module, Provider<LandingModel> modelProvider, Provider<UserFeedbackService> userFeedbackProvider, Provider<Navigator> navigatorProvider, Provider<DataPrimer> dataPrimerProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Preferences> preferencesProvider) {  
    // As in the sibling factories, these asserts act only when assertions are enabled; without
    // them a null provider is kept and fails only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackProvider != null;
    this.userFeedbackProvider = userFeedbackProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert dataPrimerProvider != null;
    this.dataPrimerProvider = dataPrimerProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public LandingPresenter get() {
    // Providers are called left to right, with the model first and preferences last; the model is
    // built inside modelProvider.get(), so a failure there stops the presenter from being built
    // before the other providers are asked.
    LandingPresenter provided = module.providePresenter(modelProvider.get(), userFeedbackProvider.get(), navigatorProvider.get(), dataPrimerProvider.get(), errorReporterProvider.get(), preferencesProvider.get());
    // Rejects a null presenter with a NullPointerException so callers never receive null from
    // get().
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory on each call; two factories made from the same arguments still share the
   * same module and provider objects.
   */
  public static Factory<LandingPresenter> create(LandingModule module, Provider<LandingModel> modelProvider, Provider<UserFeedbackService> userFeedbackProvider, Provider<Navigator> navigatorProvider, Provider<DataPrimer> dataPrimerProvider, Provider<ErrorReporter> errorReporterProvider, Provider<Preferences> preferencesProvider) {  
    return new LandingModule_ProvidePresenterFactory(module, modelProvider, userFeedbackProvider, navigatorProvider, dataPrimerProvider, errorReporterProvider, preferencesProvider);
  }
}
