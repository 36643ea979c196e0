/*
 * Declares how the location-context screen's model and presenter are built.
 * provideLocationContextModel wraps a MerchantContext and a LocationContext in a
 * LocationContextModelImpl. provideLocationContextPresenter combines that model with a
 * LocationContext and with transaction, global, navigation, feedback and Activity objects into a
 * LocationContextPresenterImpl. Both methods construct a new object per call, and the module holds
 * no fields.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.locationcontext.LocationContextModel;
import com.dradatix.tidy.presentation.locationcontext.LocationContextModelImpl;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenter;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenterImpl;

@PerActivity
public class LocationContextModule {

    @PerActivity
    public LocationContextModel provideLocationContextModel(final MerchantContext merchantContext,
            final LocationContext locationContext) {
        return new LocationContextModelImpl(merchantContext, locationContext);
    }

    @PerActivity
    public LocationContextPresenter provideLocationContextPresenter(final LocationContextModel model,
            final UserFeedbackService userFeedbackService, final LocationContext locationContext,
            final TransactionContext transactionContext, final GlobalContext globalContext,
            final Navigator navigator, final Activity activity) {
        // Argument order must match the LocationContextPresenterImpl constructor, with the model
        // first and the Activity last.
        return new LocationContextPresenterImpl(model, userFeedbackService, locationContext, transactionContext,
                globalContext, navigator, activity);
    }
}
