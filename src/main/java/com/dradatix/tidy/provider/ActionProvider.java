/*
 * Runs the promotion actions of a PromotionFlow, a location-gated check-in and an app share, and
 * reports each outcome to a DataProviderListener. For the check-in it opens a location
 * subscription and measures each fix against the store. The first fix inside the action's span
 * starts the check-in through ActionManager; fixes outside it only report the distance. The
 * injected collaborators and the error strings must be set before any method runs. The check-in
 * subscription and its done flag are shared state that every new check-in call resets.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.tidy.Action;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.infrastructure.manager.ActionManager;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;
import com.dradatix.tidy.model.CheckinAction;
import com.dradatix.tidy.provider.model.PromotionFlow;

import java.util.Set;

public class ActionProvider extends DataProvider {

    private static final String TAG = ActionProvider.class.getName();

    /**
     * Set by ActionProvider_MembersInjector together with actionManager and mNavigator; all three
     * must be in place before a perform method is called.
     */
    LocationProvider locationProvider;

    ActionManager actionManager;

    Navigator mNavigator;

    /**
     * Filled from string resources by ActionProvider_.init_ and passed to the listener when a
     * location update arrives as null.
     */
    String ERROR_NO_LOCATION;

    String ERROR_PROXIMITY;

    /**
     * Subscription opened by the latest check-in call; it is closed before a new one is opened and
     * by stopFbCheckinActionForPromoFlow.
     */
    private LocationProviderRequest locationProviderRequest;

    /**
     * Reset to false by each check-in call and set at the first fix within range, so later fixes
     * on the same subscription neither repeat the check-in nor report a distance.
     */
    private boolean mHasPerformedFbCheckIn;

    public ActionProvider(Context context) {
    }

    public void performFbCheckinActionForPromoFlow(final PromotionFlow flow, final MerchantLocationEntity storeLocation, final DataProvider.DataProviderListener listener) {
        // A flow without a FACEBOOK_CHECKIN action counts as done: success is reported at once and
        // no location is requested. This calls the listener directly rather than through
        // handleProviderSuccess.
        Set<Action.ActionType> promoActions = flow.getActions().keySet();
        if (!promoActions.contains(Action.ActionType.FACEBOOK_CHECKIN)) {
            listener.onProviderSuccess();
            return;
        }

        mHasPerformedFbCheckIn = false;
        if (locationProviderRequest != null) {
            locationProviderRequest.close();
        }
        locationProviderRequest = locationProvider.requestLocationUpdate(mNavigator, new LocationListener() {
            @Override
            public void onLocationChanged(Location userLocation) {
                if (userLocation == null) {
                    handleProviderError(listener, ERROR_NO_LOCATION);
                } else {
                    if (!mHasPerformedFbCheckIn) {
                        // Location.distanceTo returns metres, so the span is compared as metres:
                        // with a span of 50, a fix 35.2 m away starts the check-in, while one 120
                        // m away only reports 120 and waits for the next fix.
                        Location start = new Location("start");
                        start.setLatitude(userLocation.getLatitude());
                        start.setLongitude(userLocation.getLongitude());

                        Location storeLoc = new Location("store");
                        storeLoc.setLatitude(storeLocation.getLat());
                        storeLoc.setLongitude(storeLocation.getLng());

                        float distanceTo = start.distanceTo(storeLoc);

                        Action checkinAction = flow.getActions().get(Action.ActionType.FACEBOOK_CHECKIN);
                        CheckinAction action = new CheckinAction(checkinAction);

                        Log.d(TAG, "distance: " + distanceTo);
                        if (distanceTo < action.getSpan()) {
                            // Set before the asynchronous manager call so fixes arriving while it
                            // is pending do not start a second check-in.
                            mHasPerformedFbCheckIn = true;
                            // The manager's outcome goes through handleProviderSuccess or
                            // handleProviderError, which a subclass can redirect to another
                            // thread.
                            actionManager.performCheckinAction(flow.getCustomerPromotionId(), userLocation, new DataManager.DataManagerListener() {
                                @Override
                                public void onManagerSuccess() {
                                    handleProviderSuccess(listener);
                                }

                                @Override
                                public void onManagerFailure(String err) {
                                    handleProviderError(listener, err);
                                }
                            });
                        } else {
                            handleProviderUpdateDistance(listener, distanceTo);
                        }
                    }

                }
            }
        });

    }

    public void performAppShareActionForPromoFlow(final PromotionFlow flow, final DataProvider.DataProviderListener listener) {
        // Same rule as the check-in: without a FACEBOOK_APP_SHARE action the flow succeeds at once
        // and the manager is not contacted.
        Set<Action.ActionType> promoActions = flow.getActions().keySet();
        if (!promoActions.contains(Action.ActionType.FACEBOOK_APP_SHARE)) {
            listener.onProviderSuccess();
            return;
        }
        actionManager.performAppShareAction(flow.getCustomerPromotionId(), new DataManager.DataManagerListener() {
            @Override
            public void onManagerSuccess() {
                handleProviderSuccess(listener);
            }

            @Override
            public void onManagerFailure(String err) {
                Log.v(TAG, "MANAGER ERROR:" + err);
                handleProviderError(listener, err);
            }
        });
    }

    /**
     * Closes the subscription but keeps the reference and the done flag as they are; the next
     * check-in call resets both.
     */
    public void stopFbCheckinActionForPromoFlow() {

        if (locationProviderRequest != null) {
            locationProviderRequest.close();
        }
    }

}
