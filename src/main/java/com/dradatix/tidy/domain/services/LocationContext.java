/*
 * Tracks which merchant location is selected, persisting its id in preferences and notifying
 * registered observers and the event bus on every selection. A location can be chosen by id, by
 * the id cached in preferences, by distance from the device's position, or as the first of the
 * merchant's locations, and automatic selection falls back through those in that order. Switching
 * to a different location clears the check-in and refreshes the active transaction. The nearest
 * location is found by a helper that first asks the location provider for coordinates, then loads
 * the merchant's locations and compares distances, and the answer is reused afterwards.
 */
package com.dradatix.tidy.domain.services;

import android.location.Location;
import android.util.Log;

import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.LocationChangedEvent;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.util.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationContext {
    private static final String TAG = LocationContext.class.getName();

    public interface OnLocationChangedListener {
        public void onLocationChanged(MerchantLocationEntity locationEntity);
    }

    private final EventBus mEventBus;
    private final TransactionContext mTransactionContext;
    private final Preferences mPreferences;
    private CurrentLocationProvider mLocationProvider;
    private MerchantContext mMerchantContext;

    /**
     * Add does not check for duplicates, so a listener registered twice is called twice, in
     * registration order.
     */
    private ArrayList<OnLocationChangedListener> mObservers;
    private MerchantLocationEntity mSelectedLocation;
    /**
     * Set only by a successful closest-location search and never cleared in this class, so later
     * searches reuse it even if the device moves.
     */
    private MerchantLocationEntity mClosestLocation;

    public LocationContext(CurrentLocationProvider locationProvider, MerchantContext merchantContext, TransactionContext transactionContext, EventBus eventBus, Preferences preferences) {
        mLocationProvider = locationProvider;
        mMerchantContext = merchantContext;
        mTransactionContext = transactionContext;
        mEventBus = eventBus;
        mPreferences = preferences;
        mObservers = new ArrayList<>();
    }

    /**
     * Null listeners are silently ignored.
     */
    public void addOnLocationChangedListener(OnLocationChangedListener listener) {
        if (listener != null) {
            mObservers.add(listener);
        }
    }

    public void removeOnLocationChangedListener(OnLocationChangedListener listener) {
        if (listener != null && mObservers.contains(listener)) {
            mObservers.remove(listener);
        }
    }

    /**
     * Each observer runs in its own try, so a throwing listener is logged and the others still
     * run. The bus event is published after all observers, including when the location is null.
     */
    private void updateObservers(MerchantLocationEntity locationEntity) {
        for (OnLocationChangedListener listener : mObservers) {
            try {
                listener.onLocationChanged(locationEntity);
            } catch (Throwable ex) {
                Log.e(TAG, ex.toString());
            }
        }

        mEventBus.publish(new LocationChangedEvent(locationEntity));
    }

    public void selectLocation(MerchantLocationEntity location) {
        // Changed means null to non-null, non-null to null, or two locations with different ids.
        // Selecting the same id again counts as unchanged, even when it comes as a different
        // object.
        boolean locationChanged = (location == null && mSelectedLocation != null) ||
                (mSelectedLocation == null && location != null) || (location != null && mSelectedLocation != null && !mSelectedLocation.getId().equals(location.getId()));

        mSelectedLocation = location;

        // Only a real change touches preferences and the transaction, so re-selecting the current
        // location keeps the check-in. Observers are still notified below either way.
        if (locationChanged) {
            mPreferences.setLocationId((location == null) ? null : location.getId());

            // location changed, so reset checkin
            mTransactionContext.setCheckIn(null);

            // location changed, so refresh active transaction
            mTransactionContext.refresh();
        }

        updateObservers(location);
    }

    public MerchantLocationEntity getSelectedLocation() {
        return mSelectedLocation;
    }

    /**
     * Looks the location up through the merchant context, then selects whatever it returned and
     * reports it. A lookup failure skips selection and goes straight to the listener.
     */
    public void selectMerchantLocation(String id, final AsyncResultCallback<MerchantLocationEntity> listener) {
        getMerchantLocation(id, new AsyncResultPassthroughListener<MerchantLocationEntity>(listener) {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                selectMerchantLocation(result, listener);
            }

            @Override
            public void onFail(Exception ex) {
                if (listener != null) {
                    listener.onFail(ex);
                }
            }
        });
    }

    /**
     * Selection and observer notification finish before the listener hears of the result.
     */
    public void selectMerchantLocation(MerchantLocationEntity location, AsyncResultCallback<MerchantLocationEntity> listener) {
        selectLocation(location);

        if(listener != null) {
            listener.onSuccess(location);
        }
    }

    public void autoSelectLastOrClosestMerchantLocation(final AsyncResultCallback<MerchantLocationEntity> listener) {
        // get cached location id from preferences
        // use that for location unless:
        //      - location has expired && user has no active checkin
        //      - location id has not been set

        String id = mPreferences.getLocationId();
        // Example: id "12", expired but with an active check-in, is reused. Id "12", expired and
        // with no check-in, falls through to automatic selection, as does a null or empty id.
        if(id != null && !id.equals("") && (!mPreferences.isLocationExpired() || mPreferences.hasActiveCheckIn())) {
            selectMerchantLocation(id, listener);
        } else {
            // no usable cached location, so automatically select location
            mSelectedLocation = null;
            mPreferences.setLocationId(null);
            mTransactionContext.setCheckIn(null);
            // The closest search selects the location itself, so success only needs reporting
            // here, while a failure tries the first listed location.
            autoSelectClosestMerchantLocation(new AsyncResultCallback<MerchantLocationEntity>() {
                @Override
                public void onSuccess(MerchantLocationEntity result) {
                    // The listener may be null, as in selectMerchantLocation (SpendContext passes none).
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    Log.w(TAG, "Exception:" + ex.getMessage());

                    // error fetching closest location. try first available location from list
                    autoSelectFirstLocation(listener);
                }
            });
        }
    }

    /**
     * An empty location list reports a null success and leaves nothing selected. Otherwise the
     * first entry goes through the same selection path as an explicit choice.
     */
    private void autoSelectFirstLocation(final AsyncResultCallback<MerchantLocationEntity> listener) {
        mMerchantContext.getLocations(new AsyncResultCallback<List<MerchantLocationEntity>>() {
            @Override
            public void onSuccess(List<MerchantLocationEntity> results) {
                if (results.size() == 0) {
                    // no results. leave blank.
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    // select the first one from the list
                    selectMerchantLocation(results.get(0), listener);
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (listener != null) {
                    listener.onFail(ex);
                }
            }
        });
    }

    public void autoSelectClosestMerchantLocation(final AsyncResultCallback<MerchantLocationEntity> listener) {
        // The location is selected before the result is passed on, so the listener sees it already
        // active.
        getClosestMerchantLocation(new AsyncResultPassthroughListener<MerchantLocationEntity>(listener) {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                selectLocation(result);
                passThroughSuccess(result);
            }
        });
    }

    public void getMerchantLocation(String id, AsyncResultCallback<MerchantLocationEntity> listener) {
        mMerchantContext.getLocation(id, listener);
    }

    public void getMerchantLocations(AsyncResultCallback<List<MerchantLocationEntity>> listener) {
        mMerchantContext.getLocations(listener);
    }

    public void getClosestMerchantLocation(final AsyncResultCallback<MerchantLocationEntity> listener) {
        // A cached closest location is answered synchronously on the caller's thread; otherwise
        // the answer arrives later through the provider and merchant-context callbacks. The
        // listener is called without a null check here, so it must not be null.
        if (mClosestLocation != null && !mClosestLocation.equals("")) {
            listener.onSuccess(mClosestLocation);
        } else {
            new ClosestMerchantLocationEntityAsync(mLocationProvider, mMerchantContext, new AsyncResultPassthroughListener<MerchantLocationEntity>(listener) {
                @Override
                public void onSuccess(MerchantLocationEntity result) {
                    // A null result from an empty location list is stored but still counts as
                    // uncached, so the next call searches again.
                    mClosestLocation = result;
                    passThroughSuccess(result);
                }
            }).execute();
        }
    }

    /**
     * Runs a two-step chain: it is itself the callback for the device position, and when that
     * arrives it loads the merchant's locations and reports the nearest to the wrapped listener.
     */
    private static class ClosestMerchantLocationEntityAsync implements AsyncResultCallback<Location> {
        private static final String TAG = ClosestMerchantLocationEntityAsync.class.getSimpleName();
        private final AsyncResultCallback<MerchantLocationEntity> mListener;
        private CurrentLocationProvider mLocationProvider;
        private MerchantContext mMerchantContext;
        private Location mCoords;


        public ClosestMerchantLocationEntityAsync(CurrentLocationProvider locationProvider, MerchantContext merchantContext, AsyncResultCallback<MerchantLocationEntity> listener) {
            mLocationProvider = locationProvider;
            mMerchantContext = merchantContext;
            mListener = listener;
        }

        public void execute() {
            getUserLocation();
        }

        private void getUserLocation() {
            mLocationProvider.getLocation(this);
        }

        private void getMerchantLocations() {
            mMerchantContext.getLocations(new AsyncResultCallback<List<MerchantLocationEntity>>() {
                @Override
                public void onSuccess(List<MerchantLocationEntity> result) {
                    ClosestMerchantLocationEntityAsync.this.onSuccess(result);
                }

                @Override
                public void onFail(Exception ex) {
                    ClosestMerchantLocationEntityAsync.this.onFail(ex);
                }
            });
        }

        private void close() {

        }

        /**
         * Reports one result per search: null for no locations, the first entry when there is only
         * one or no coordinates, and otherwise the nearest.
         */
        public void onSuccess(List<MerchantLocationEntity> result) {

            if (result.size() == 0) {
                mListener.onSuccess(null);

            } else if (result.size() == 1 || mCoords == null) {
                // if location is disabled, take the first
                mListener.onSuccess(result.get(0));

            } else {
                // A negative distance means no measurable location has been seen yet, so the first
                // measured one always wins.
                float distance = -1;
                MerchantLocationEntity closestLocation = null;
                for (MerchantLocationEntity location : result) {

                    // Defaults to the first entry, so if every location has latitude 0 and is
                    // skipped, the first is still returned.
                    if (closestLocation == null) {
                        closestLocation = location;
                    }

                    // make sure we dont accidentally work with dodgy locations
                    if (location.getLat() != 0) {
                        float thisDistance = GeoUtils.getDistance(location.getLat(), location.getLng(), mCoords.getLatitude(), mCoords.getLongitude());

                        if (distance < 0 || thisDistance < distance) {
                            closestLocation = location;
                            distance = thisDistance;
                        }
                    }
                }
                mListener.onSuccess(closestLocation);
            }
        }

        @Override
        public void onSuccess(Location result) {
            mCoords = result;
            getMerchantLocations();
        }

        @Override
        public void onFail(Exception ex) {
            mListener.onFail(ex);
            close();
        }
    }
}
