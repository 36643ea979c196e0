/*
 * Produces a PaymentMethodManagePresenter by resolving a model, navigator, user context,
 * preferences and feedback service and passing them to
 * PaymentModule.providePaymentManagePresenter. The module method is package-private, so this
 * factory must stay in PaymentModule's package. Nothing is resolved at construction. Every get()
 * call asks each provider again, including the model provider, and constructs a new presenter,
 * because this class holds no cached result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentManagePresenterFactory implements Factory<PaymentMethodManagePresenter> {
  private final PaymentModule module;
  private final Provider<PaymentMethodManageModel> modelProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  /**
   * The asserts run only when assertions are enabled, so without them a null argument is stored
   * silently and triggers a NullPointerException on the first get().
   */
  public PaymentModule_ProvidePaymentManagePresenterFactory(PaymentModule module, Provider<PaymentMethodManageModel> modelProvider, Provider<Navigator> navigatorProvider, Provider<UserContext> userContextProvider, Provider<Preferences> preferencesProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
  }

  @Override public PaymentMethodManagePresenter get() {
    // The model is fetched first, so its own dependencies are resolved before the navigator and
    // the rest; if building the model throws, no presenter is created.
    PaymentMethodManagePresenter provided = module.providePaymentManagePresenter(modelProvider.get(), navigatorProvider.get(), userContextProvider.get(), preferencesProvider.get(), userFeedbackServiceProvider.get());
    // Converts a null presenter into a NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PaymentMethodManagePresenter> create(PaymentModule module, Provider<PaymentMethodManageModel> modelProvider, Provider<Navigator> navigatorProvider, Provider<UserContext> userContextProvider, Provider<Preferences> preferencesProvider, Provider<UserFeedbackService> userFeedbackServiceProvider) {  
    return new PaymentModule_ProvidePaymentManagePresenterFactory(module, modelProvider, navigatorProvider, userContextProvider, preferencesProvider, userFeedbackServiceProvider);
  }
}
