/*
 * Drives the spend and preorder buttons for the selected merchant location. While started it
 * listens for location changes; a non-null location makes it ask the model for a ButtonState with
 * itself as callback, and onSuccess hands the result to the view if one is attached, while a null
 * location pushes an empty, hidden state. onStart also asks the model for the current mode, which
 * decides what a click does: CONNECT opens the connect screen, SPEND the payment flow and ACTIVE
 * the current transaction. Button-state failures from the model are shown as an alert.
 */
package com.dradatix.tidy.presentation.spendcontext;

import android.content.Context;
import android.util.Log;

import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class SpendContextPresenterImpl extends BasePresenterImpl<SpendContextView, SpendContextModel, SpendContextPresenter> implements AsyncResultCallback<SpendContextPresenter.ButtonState>, LocationContext.OnLocationChangedListener, SpendContextPresenter {
    private final String TAG = SpendContextPresenterImpl.class.getName();
    private final LocationContext mLocationContext;
    private final Context mContext;
    private final UserFeedbackService mUserFeedbackService;
    private final Navigator mNavigator;
    private Preferences mPreferences;
    /**
     * Last location passed to onLocationChanged(MerchantLocationEntity); preorder clicks and auto
     * check-in read it.
     */
    private MerchantLocationEntity mLocation;
    /**
     * Set after the first auto-select request so onResume asks only once; later resumes with no
     * selection go through onLocationChanged(null).
     */
    private boolean hasRequestMerchantLocation;
    /**
     * Starts at CONNECT until getCurrentMode answers, so clicks before then act as CONNECT.
     */
    private SpendContextModel.Mode mMode;
    /**
     * Set to true when the payment flow is opened and written to the log on each spend click.
     */
    private boolean isLimit;
    private UserContext mUserContext;

    public SpendContextPresenterImpl(SpendContextModel model,
                                     LocationContext locationContext,
                                     Context context,
                                     UserFeedbackService userFeedbackService,
                                     Navigator navigator, Preferences preferences,
                                     UserContext userContext) {
        super(model);
        mLocationContext = locationContext;
        mContext = context;
        mUserFeedbackService = userFeedbackService;
        mNavigator = navigator;
        mPreferences = preferences;
        mMode = SpendContextModel.Mode.CONNECT;
        mUserContext = userContext;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so location changes update the buttons only
        // between start and stop.
        mLocationContext.addOnLocationChangedListener(this);

        getModel().getCurrentMode(new AsyncResultCallback<SpendContextModel.Mode>() {
            @Override
            public void onSuccess(SpendContextModel.Mode result) {
                mMode = result;

                ((PromoListActivity) mContext).checkHandsFree();
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocationContext.removeOnLocationChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MerchantLocationEntity location = mLocationContext.getSelectedLocation();
        // On the first resume with nothing selected the location context is asked to pick one, and
        // the buttons are not updated here on that path.
        if (location == null && !hasRequestMerchantLocation) {
            mLocationContext.autoSelectLastOrClosestMerchantLocation(null);
            hasRequestMerchantLocation = true;
        } else {
            // Also taken on later resumes with no selection, which pushes the empty state to the
            // view.
            onLocationChanged(location);
        }
    }

    @Override
    public void onSuccess(ButtonState result) {
        SpendContextView view = getView();

        if (view != null) {
            view.updateSpendContext(result);
        }
    }

    @Override
    public void onFail(Exception ex) {
        handleFail(ex);
    }

    private void handleFail(Exception ex) {
        // Exceptions without a message still produce an alert, with the text "Error".
        String msg = ex.getMessage();
        if (msg == null) {
            msg = "Error";
        }

        mUserFeedbackService.showAlert(msg);
    }

    private void connectPayments() {
        mNavigator.goToAstonConnect(true);
    }
    private void makePayment() {
        mNavigator.goToPayment();
        isLimit = true;
    }

    private void viewActivePayment() {
        mNavigator.goToTransaction(false);
    }

    @Override
    public void handleSpendButtonClick() {
        Log.d(TAG, "handleSpendButtonClick: " + isLimit);
        switch (mMode) {
            case CONNECT:
                connectPayments();
                break;

            case SPEND:
                makePayment();
                break;

            case ACTIVE:
                viewActivePayment();
                break;
        }
    }

    @Override
    public void handlePreorderButtonClick() {
        // Users not yet connected are sent to connect whichever button they press; in SPEND and
        // ACTIVE the preorder link is opened instead.
        if (mMode == SpendContextModel.Mode.CONNECT) {
            connectPayments();
        } else {
            goToPreorder();
        }
    }

    public void goToPreorder() {
        // Only when preorderLink isn't empty.
        String preorderLink = mLocation.getPreorderingLink();

        // The link opens in a web view activity only when non-empty; otherwise the click does
        // nothing.
        if (preorderLink != null && !preorderLink.equals("")) {
            mContext.startActivity(PaymentWebViewActivity.create(mContext, preorderLink));
        }
    }

    @Override
    public void onLocationChanged(MerchantLocationEntity location) {
        mLocation = location;

        // The disabled state is a ButtonState with default values: null texts, both buttons hidden
        // and no URL.
        if (location == null) {
            SpendContextView view = getView();
            if (view != null) {
                view.updateSpendContext(getDisabledButtonState());
            }
        } else {
            // The model answers through this presenter's onSuccess or onFail.
            getModel().getButtonState(location.getId(), this);
        }
    }

    @Override
    public boolean isAstonClubConnected() {
        return mUserContext.isAstonClubConnected();
    }

    @Override
    public void autoCheckIn() {
        // Stores the current location's id as the last hands-free merchant, then acts exactly like
        // a spend click for the current mode.
        Log.d(TAG, "autoCheckIn: "+mLocation.getId());
        mPreferences.setLastMerchantIdInHandsFree(mLocation.getId());
        handleSpendButtonClick();
    }

    /**
     * Overload taking only an id: it refreshes the buttons but leaves mLocation unchanged, so
     * preorder clicks and auto check-in keep using the previous location.
     */
    public void onLocationChanged(String id) {
        getModel().getButtonState(id, this);
    }

    private ButtonState getDisabledButtonState() {
        return new ButtonState();
    }
}
