/*
 * Declares how the AstonClub screens get their models and presenters: each method builds one
 * object from the dependencies passed in. Presenters take a model as an argument, so the model
 * must be produced before its presenter. The payment, transaction, add-card, completed and connect
 * screens each have a model and presenter pair, while the set-limit step reuses the payment
 * presenter instead of building its own. The class and every method carry the PerActivity
 * annotation. The add-card model is consumed by both the add-card presenter and the connect
 * presenter.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModelImpl;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModelImpl;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectModel;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectModelImpl;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModelImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModelImpl;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;

import dagger.Lazy;

/**
 * Models and presenters of the AstonClub screens (connect, add card, payment, transaction,
 * completed).
 */
@PerActivity
public class AstonModule {

    /**
     * Builds the payment model from the activity, the AstonClub client and the transaction
     * context; the payment presenter below takes this model as its first argument.
     */
    @PerActivity
    protected AstonPaymentModel provideAstonPaymentModel(final TidyActivity tidyActivity,
                                                         final AstonClubClient astonClubClient,
                                                         final TransactionContext transactionContext) {
        return new AstonPaymentModelImpl(tidyActivity, astonClubClient, transactionContext);
    }

    /**
     * The payment presenter needs ten collaborators, taken by the constructor in the order shown,
     * and the parameter named aston has the same AstonClubClient type that the models receive.
     */
    @PerActivity
    protected AstonPaymentPresenter provideAstonPaymentPresenter(final AstonPaymentModel model,
                                                                 final AstonClubClient aston,
                                                                 final CreditCardManager creditCardManager,
                                                                 final MerchantContext merchantContext,
                                                                 final UserContext userContext,
                                                                 final LocationContext locationContext,
                                                                 final UserFeedbackService userFeedbackService,
                                                                 final TidyActivity tidyActivity,
                                                                 final NotificationService notificationService,
                                                                 final Preferences preferences) {
        // Parameters are passed straight through in declaration order, so any change to the
        // AstonPaymentPresenterImpl constructor signature must be mirrored here.
        return new AstonPaymentPresenterImpl(model, aston, creditCardManager, merchantContext, userContext,
                locationContext, userFeedbackService, tidyActivity, notificationService, preferences);
    }

    /**
     * The set-limit step talks to the same payment presenter that drives the payment screen.
     */
    @PerActivity
    protected AstonPaymentSetLimitPresenter provideAstonPaymentSetLimitPresenter(final AstonPaymentPresenter presenter) {
        // No new object is made: the method returns its argument, which compiles only because
        // AstonPaymentPresenter is assignable to AstonPaymentSetLimitPresenter, so both bindings
        // resolve to the instance the caller passes in.
        return presenter;
    }

    /**
     * Uses the same client and transaction context as the payment model but takes a UserContext in
     * place of the activity, and its parameter order differs: transaction context first, client
     * second.
     */
    @PerActivity
    protected AstonTransactionModel provideAstonTransactionModel(final TransactionContext transactionContext,
                                                                 final AstonClubClient astonClubClient,
                                                                 final UserContext userContext) {
        return new AstonTransactionModelImpl(transactionContext, astonClubClient, userContext);
    }

    /**
     * Like the completed presenter, this takes a model, a UserFeedbackService and a Navigator, in
     * that order.
     */
    @PerActivity
    protected AstonTransactionPresenter provideAstonTransactionPresenter(final AstonTransactionModel model,
                                                                         final UserFeedbackService userFeedbackService,
                                                                         final Navigator navigator) {
        return new AstonTransactionPresenterImpl(model, userFeedbackService, navigator);
    }

    /**
     * The add-card model receives the activity as a TidyActivity along with analytics and
     * preferences, and its result feeds both the add-card presenter and the connect presenter.
     */
    @PerActivity
    protected AstonAddCardModel provideAstonAddCardModel(final TidyActivity activity,
                                                         final AstonClubClient astonClubClient,
                                                         final UserContext userContext,
                                                         final TidyAnalyticHandler tidyAnalyticHandler,
                                                         final Preferences preferences) {
        return new AstonAddCardModelImpl(activity, astonClubClient, userContext, tidyAnalyticHandler, preferences);
    }

    /**
     * Takes only the model and a UserFeedbackService; it gets no Navigator, unlike the transaction
     * and completed presenters.
     */
    @PerActivity
    protected AstonAddCardPresenter provideAstonAddCardPresenter(final AstonAddCardModel model,
                                                                 final UserFeedbackService userFeedbackService) {
        return new AstonAddCardPresenterImpl(model, userFeedbackService);
    }

    /**
     * The completed model depends only on the AstonClub client and the user context.
     */
    @PerActivity
    protected AstonCompletedModel provideAstonCompletedModel(final AstonClubClient astonClubClient,
                                                             final UserContext userContext) {
        return new AstonCompletedModelImpl(astonClubClient, userContext);
    }

    /**
     * Has the same three-argument shape as the transaction presenter and is built from the
     * completed model.
     */
    @PerActivity
    protected AstonCompletedPresenter provideAstonCompletedPresenter(final AstonCompletedModel model,
                                                                     final UserFeedbackService userFeedbackService,
                                                                     final Navigator navigator) {
        return new AstonCompletedPresenterImpl(model, userFeedbackService, navigator);
    }

    /**
     * The connect model is the only model here that is given a Navigator.
     */
    @PerActivity
    protected AstonConnectModel provideAstonConnectModel(final UserContext userContext,
                                                         final AstonClubClient astonClubClient,
                                                         final Navigator navigator) {
        return new AstonConnectModelImpl(userContext, astonClubClient, navigator);
    }

    /**
     * The verify presenter is handed on as a Lazy; the connect flow builds it only when it reaches
     * the PIN step.
     */
    @PerActivity
    protected AstonConnectPresenter provideAstonConnectPresenter(final AstonConnectModel model,
                                                                 final AstonAddCardModel addCardModel,
                                                                 final Activity activity,
                                                                 final UserFeedbackService userFeedbackService,
                                                                 final Lazy<AstonVerifyPresenter> astonVerifyPresenterLazy) {
        // Passes the plain android Activity, not the TidyActivity used elsewhere, plus the
        // add-card model; dagger.Lazy defers building the verify presenter until its get is first
        // called and then returns that same instance on later calls.
        return new AstonConnectPresenterImpl(model, addCardModel, activity, userFeedbackService, astonVerifyPresenterLazy);
    }
}
