/*
 * Connects the location-context view to its model and to the shared location and transaction
 * contexts. The first onResume automatically selects the last or closest location. Every resume
 * registers this presenter as a listener on LocationContext and TransactionContext, and onPause
 * removes it, so pushed changes update the view only while it is resumed. A single location
 * refreshes the header and control, a location list is rendered for choosing, and failures become
 * alerts through UserFeedbackService.
 */
package com.dradatix.tidy.presentation.locationcontext;

import android.app.Activity;
import android.util.Log;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.List;

/**
 * Implements the list callback itself so refreshLocations can hand this straight to the model.
 */
public class LocationContextPresenterImpl extends BasePresenterImpl<LocationContextView , LocationContextModel , LocationContextPresenter>
        implements AsyncResultCallback<List<MerchantLocationEntity>>, LocationContext.OnLocationChangedListener, TransactionContext.OnTransactionChangedListener, LocationContextPresenter {

    private final static String TAG = LocationContextPresenterImpl.class.getSimpleName();
    private final LocationContext mLocationContext;
    private final GlobalContext mGlobalContext;
    private final Navigator mNavigator;
    private final TransactionContext mTransactionContext;
    private final Activity mActivity;

    private UserFeedbackService mUserFeedbackService;
    /**
     * Set after the first automatic selection so later resumes keep the current choice instead of
     * selecting again; it lasts only as long as this presenter instance.
     */
    private boolean hasRequestMerchantLocation;

    public LocationContextPresenterImpl(LocationContextModel model, UserFeedbackService userFeedbackService,
                                        LocationContext locationContext, TransactionContext transactionContext, GlobalContext globalContext,
                                        Navigator navigator, Activity activity) {
        super(model);
        mUserFeedbackService = userFeedbackService;
        mLocationContext = locationContext;
        mGlobalContext = globalContext;
        mNavigator = navigator;
        mTransactionContext = transactionContext;
        mActivity = activity;
    }

    @Override
    public void refreshLocations(boolean forceRefresh) {
        getModel().getLocations(this, forceRefresh);
    }

    @Override
    public void autoSelectLocation() {
        // Shows the current transaction number and clears the location before the asynchronous
        // lookup, so no stale location stays on screen while the selection is pending.
        getView().setTransactionNumber(mTransactionContext.getNumber());
        getView().setLocation(null);
        getModel().autoSelectLocation(new AsyncResultCallback<MerchantLocationEntity>() {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                // Qualified with the outer class because an unqualified onSuccess(result) here
                // would call this anonymous callback's own method again.
                LocationContextPresenterImpl.this.onSuccess(result);
            }

            @Override
            public void onFail(Exception ex) {
                // The exception is replaced by the fixed ERR_LOCATION_DETECT text, so the user
                // never sees the underlying message.
                LocationContextPresenterImpl.this.onFail(ERR_LOCATION_DETECT);
            }
        });
    }

    @Override
    public void autoSelectClosestLocation(){
        getView().setTransactionNumber(mTransactionContext.getNumber());
        getView().setLocation(null);
        getModel().selectClosestLocation(new AsyncResultCallback<MerchantLocationEntity>() {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                LocationContextPresenterImpl.this.onSuccess(result);
            }

            @Override
            public void onFail(Exception ex) {
                // String.valueOf logs the text "null" when the exception has no message.
                Log.w(TAG, String.valueOf(ex.getMessage()));
                LocationContextPresenterImpl.this.onFail(ERR_LOCATION_DETECT);
            }
        });
    }

    @Override
    public void selectLocation(MerchantLocationEntity location) {
        getModel().selectLocation(location);
    }

    @Override
    public void showTransactionDetails() {
        mNavigator.goToTransaction(false);
        // The transaction screen slides up over this one while the current screen fades out.
        mActivity.overridePendingTransition(R.anim.slide_up_in_ontop, R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the control depends only on multiple locations; an active check-in is taken
        // into account later by onSuccess and onTransactionChanged.
        getView().showControl(mGlobalContext.hasMultipleLocations());
        mLocationContext.addOnLocationChangedListener(this);
        mTransactionContext.addOnTransactionChangedListener(this);
        // The flag is set right after the request is issued, not when its result arrives, so a
        // failed first lookup is not retried on the next resume.
        if (!hasRequestMerchantLocation) {
            autoSelectLocation();
            hasRequestMerchantLocation = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationContext.removeOnLocationChangedListener(this);
        mTransactionContext.removeOnTransactionChangedListener(this);
    }

    /**
     * An overload, not an interface method, called by both auto-select callbacks. The control is
     * shown when there are several locations or a check-in is active, so a single-location
     * merchant with an active check-in still shows it.
     */
    public void onSuccess(MerchantLocationEntity result) {
        getView().setLocation(result);
        getView().setTransactionNumber(mTransactionContext.getNumber());
        getView().showControl(mGlobalContext.hasMultipleLocations() || mTransactionContext.hasActiveCheckIn());
    }

    @Override
    public void onSuccess(List<MerchantLocationEntity> result) {
        getView().renderLocations(result);
    }

    /**
     * Failures from getLocations show the exception's own message as an alert.
     */
    @Override
    public void onFail(Exception ex) {
        onFail(ex.getMessage());
    }

    private static final String ERR_LOCATION_DETECT = "Could not detect your closest store";

    public void onFail(String message) {
        mUserFeedbackService.showAlert(message);
    }

    @Override
    public void onLocationChanged(MerchantLocationEntity location) {
        getView().setLocation(location);
    }

    @Override
    public void onTransactionChanged(CheckIn transaction) {
        LocationContextView v = getView();
        // A null transaction clears the number, and the control then stays visible only when there
        // are multiple locations.
        v.setTransactionNumber(transaction == null ? null : transaction.getNumber());
        v.showControl(transaction != null || mGlobalContext.hasMultipleLocations());
    }
}
