/*
 * Keeps a header up to date with the user's name, points and credit at the selected merchant
 * location. On resume it loads the user and subscribes to LocationContext. Each location change
 * stores that location's merchant id and reloads the credit for it. On pause it unsubscribes, so
 * any change made while paused is seen only through the selected location read on the next resume.
 * refresh reloads the user's points together with the credit for the last stored merchant id.
 */
package com.dradatix.tidy.presentation.creditscontext;

import android.content.Context;
import android.util.Log;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.text.DecimalFormat;

public class CreditsContextPresenterImpl extends BasePresenterImpl<CreditsContextView, CreditsContextModel, CreditsContextPresenter>
        implements LocationContext.OnLocationChangedListener, CreditsContextPresenter {
    private static final String TAG = CreditsContextPresenterImpl.class.getSimpleName();

    /**
     * Merchant id from the last location seen. It is null before any location arrives, and
     * refreshCreditsForLocation treats that as no merchant.
     */
    private String mAstonId;
    private final Context mContext;
    private final LocationContext mLocationContext;

    public CreditsContextPresenterImpl(CreditsContextModel model, Context context, LocationContext locationContext) {
        super(model);
        mContext = context;
        mLocationContext = locationContext;
    }

    @Override
    public void onResume() {
        super.onResume();

        getModel().getCurrentUser(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                updateUser(result);
            }

            @Override
            public void onFail(Exception ex) {
                getView().showPoints("Error");
            }
        });

        // Paired with the removal in onPause, so location updates are received only while resumed.
        mLocationContext.addOnLocationChangedListener(this);

        // The listener hears only later changes, so the location already selected is applied by
        // hand here. With none selected, the credit text is left as it was.
        MerchantLocationEntity location = mLocationContext.getSelectedLocation();
        if (location != null) {
            onLocationChanged(location);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLocationContext.removeOnLocationChangedListener(this);
    }

    @Override
    public void onLocationChanged(MerchantLocationEntity location) {
        mAstonId = location.getAstonId();
        refreshCreditsForLocation();
    }

    private void refreshCreditsForLocation() {
        // A missing or empty merchant id clears the credit text and makes no model call.
        if (mAstonId == null || mAstonId.equals("")) {
            getView().showDollars(null);
        } else {
            getModel().getCreditsForMerchant(mAstonId, new AsyncResultCallback<Double>() {
                @Override
                public void onSuccess(Double result) {
                    // A null becomes 0 so the comparison below never unboxes null.
                    if (result == null) {
                        result = 0d;
                    }
                    // Zero credit hides the line instead of showing a zero amount.
                    if (result == 0d) {
                        getView().showDollars(null);
                    } else {
                        // Formatted as currency in the default locale, so 12.5 becomes "$12.50" in
                        // a US locale and the text reads "$12.50 credit".
                        final String currency = DecimalFormat.getCurrencyInstance().format(result);
                        getView().showDollars(String.format("%s credit", currency));
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    // A failure is logged and the credit text is cleared.
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                    getView().showDollars(null);
                }
            });
        }
    }

    private void updateUser(UserEntity user) {
        final CreditsContextView view = getView();
        // A missing view or user is ignored, so a callback that arrives after the view has gone
        // changes nothing.
        if (view == null || user == null) {
            return;
        }

        // Points use the default locale's digit grouping, so 12345 shows as "12,345 points" in a
        // US locale.
        final String pointsText = DecimalFormat.getNumberInstance().format(user.getPoints());
        view.showPoints(pointsText + " points");
        view.showName(user.getFirstName());
    }

    @Override
    public void refresh() {
        getModel().refreshCurrentUser(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                updateUser(result);
            }

            @Override
            public void onFail(Exception ex) {
                getView().showPoints("Error");
            }
        });

        // Starts right after the user refresh is requested instead of waiting for it; the two
        // results update separate parts of the view.
        refreshCreditsForLocation();
    }
}
