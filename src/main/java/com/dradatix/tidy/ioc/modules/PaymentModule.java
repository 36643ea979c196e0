/*
 * Declares how the payment-method management screen's model and presenter are built.
 * providePaymentManageModel builds a PaymentMethodManageModelImpl from an AstonClubClient, user
 * and transaction contexts and a TidyAnalyticHandler. providePaymentManagePresenter wraps such a
 * model with a navigator, user context, preferences and feedback service in a
 * PaymentMethodManagePresenterImpl. The presenter method is declared first but needs a model as
 * input, so the model must be resolved before the presenter is constructed.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModelImpl;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenterImpl;

@PerActivity
public class PaymentModule {

    @PerActivity
    PaymentMethodManagePresenter providePaymentManagePresenter(final PaymentMethodManageModel model,
            final Navigator navigator, final UserContext userContext, final Preferences preferences,
            final UserFeedbackService userFeedbackService) {
        return new PaymentMethodManagePresenterImpl(model, navigator, userContext, preferences, userFeedbackService);
    }

    @PerActivity
    PaymentMethodManageModel providePaymentManageModel(final AstonClubClient astonClubClient,
            final UserContext userContext, final TransactionContext context,
            final TidyAnalyticHandler tidyAnalyticHandler) {
        // The TransactionContext parameter, named context, is passed third, after UserContext.
        return new PaymentMethodManageModelImpl(astonClubClient, userContext, context, tidyAnalyticHandler);
    }
}
