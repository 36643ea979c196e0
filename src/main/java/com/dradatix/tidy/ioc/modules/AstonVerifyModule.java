/*
 * Builds the verify screen's model and presenter. provideAstonPaymentModel wraps an Activity and
 * an AstonClubClient in an AstonVerifyModelImpl, and provideAstonPaymentPresenter wraps that model
 * and a UserFeedbackService in an AstonVerifyPresenterImpl. The class and both methods carry
 * @PerActivity, and each method call creates a new object.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyModel;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyModelImpl;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenterImpl;

@PerActivity
public class AstonVerifyModule {

    @PerActivity
    protected AstonVerifyPresenter provideAstonPaymentPresenter(final AstonVerifyModel model,
                                                                final UserFeedbackService userFeedbackService) {
        return new AstonVerifyPresenterImpl(model, userFeedbackService);
    }

    /**
     * The presenter method takes this model as an argument, so the model must be built before the
     * presenter.
     */
    @PerActivity
    protected AstonVerifyModel provideAstonPaymentModel(final Activity activity,
                                                        final AstonClubClient astonClubClient) {
        return new AstonVerifyModelImpl(activity, astonClubClient);
    }
}
