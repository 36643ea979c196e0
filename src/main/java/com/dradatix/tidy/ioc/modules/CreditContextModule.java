/*
 * Creates the credits-context model and presenter. The model is a CreditsContextModelImpl built
 * from a UserContext and an AstonClubClient. The presenter is a CreditsContextPresenterImpl built
 * from that model, an Activity and a LocationContext. The class and both methods are marked
 * @PerActivity, and each method call constructs a new instance.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextModel;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextModelImpl;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenter;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenterImpl;

@PerActivity
public class CreditContextModule {

    @PerActivity
    CreditsContextModel provideCreditsContextModel(UserContext userContext, AstonClubClient astonClubClient) {
        return new CreditsContextModelImpl(userContext, astonClubClient);
    }

    @PerActivity
    CreditsContextPresenter provideCreditsContextPresenter(Activity activity, CreditsContextModel model, LocationContext locationContext) {
        // The implementation takes the model before the activity, the reverse of this method's
        // parameter order.
        return new CreditsContextPresenterImpl(model, activity, locationContext);
    }
}
