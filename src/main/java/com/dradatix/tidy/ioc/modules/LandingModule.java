/*
 * Wires the landing screen. provideModel builds a LandingModelImpl from preferences, the Activity,
 * a TidyApiClient, an Authenticator and a PushNotificationReceiver. providePresenter builds a
 * LandingPresenterImpl from that model plus user feedback, navigation, a DataPrimer, an
 * ErrorReporter and preferences. Both methods take their dependencies as parameters and construct
 * a new object on each call, under the @PerActivity marking on the class and methods.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.DataPrimer;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingModelImpl;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingPresenterImpl;

@PerActivity
public class LandingModule {

    /**
     * Needs a LandingModel, so the model from provideModel must exist first; Preferences is passed
     * to both the presenter and the model.
     */
    @PerActivity
    protected LandingPresenter providePresenter(final LandingModel model,
                                                final UserFeedbackService userFeedback,
                                                final Navigator navigator,
                                                final DataPrimer dataPrimer,
                                                final ErrorReporter errorReporter,
                                                final Preferences preferences) {
        return new LandingPresenterImpl(model, userFeedback, navigator, dataPrimer, errorReporter, preferences);
    }

    @PerActivity
    protected LandingModel provideModel(final Preferences preferences,
                                        final Activity context,
                                        final TidyApiClient apiClient,
                                        final Authenticator authenticator,
                                        final PushNotificationReceiver pushNotificationReceiver) {
        // Arguments are forwarded in the same order as this method's parameters, with the Activity
        // passed as the context argument.
        return new LandingModelImpl(preferences, context, apiClient, authenticator, pushNotificationReceiver);
    }
}
