/*
 * Produces a PaymentMethodManageModel by resolving an AstonClubClient, UserContext,
 * TransactionContext and TidyAnalyticHandler from their providers. It passes them to
 * PaymentModule.providePaymentManageModel, which builds a PaymentMethodManageModelImpl. Since that
 * module method is package-private, this factory must share the module's package. Providers are
 * kept from construction, and each get() call resolves them all again and creates a new model
 * through the module.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentManageModelFactory implements Factory<PaymentMethodManageModel> {
  private final PaymentModule module;
  private final Provider<AstonClubClient> astonClubClientProvider;
  private final Provider<UserContext> userContextProvider;
  /**
   * Despite its generic name, this provider yields the TransactionContext, matching the module
   * parameter named context.
   */
  private final Provider<TransactionContext> contextProvider;
  private final Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider;

  public PaymentModule_ProvidePaymentManageModelFactory(PaymentModule module, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider, Provider<TransactionContext> contextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {  
    // These checks apply only with assertions enabled; otherwise a null here fails at get().
    assert module != null;
    this.module = module;
    assert astonClubClientProvider != null;
    this.astonClubClientProvider = astonClubClientProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tidyAnalyticHandlerProvider != null;
    this.tidyAnalyticHandlerProvider = tidyAnalyticHandlerProvider;
  }

  @Override public PaymentMethodManageModel get() {
    // Arguments are resolved left to right, with the analytics handler last; a failure in any
    // provider stops the call before the module runs.
    PaymentMethodManageModel provided = module.providePaymentManageModel(astonClubClientProvider.get(), userContextProvider.get(), contextProvider.get(), tidyAnalyticHandlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PaymentMethodManageModel> create(PaymentModule module, Provider<AstonClubClient> astonClubClientProvider, Provider<UserContext> userContextProvider, Provider<TransactionContext> contextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {  
    return new PaymentModule_ProvidePaymentManageModelFactory(module, astonClubClientProvider, userContextProvider, contextProvider, tidyAnalyticHandlerProvider);
  }
}
