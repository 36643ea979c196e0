/*
 * Promo flow step that runs a check-in for the promotion at the selected location and then
 * completes the promotion, advancing the flow once both succeed. It shows its own progress,
 * distance and error layouts rather than the listener's loading callbacks; retry reruns the same
 * chain after an error.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.ui.component.StatusView;

import javax.inject.Inject;

import butterknife.Bind;

public class PromoProximityViewFragment extends PromoFlowViewFragment {
    private static final String TAG = PromoProximityViewFragment.class.getName();

    @Inject
    PromoProvider promoProvider;

    @Inject
    ActionProvider actionProvider;

    @Inject
    Preferences mPreferences;

    @Inject
    LocationContext mLocationContext;

    @Bind(R.id.layout_progress)
    ViewGroup layoutProgress;

    @Bind(R.id.view_status_error)
    StatusView statusError;

    @Bind(R.id.layout_error)
    ViewGroup layoutError;

    @Bind(R.id.distance_text)
    TextView distanceText;


    public PromoProximityViewFragment() {
    }

    @Override
    public PromoFlowViewFragment injectDependencies(ActivityComponent ac) {
        ac.inject(this);
        return this;
    }

    /**
     * Two chained asynchronous calls: the check-in action first, and only on its success the
     * promotion finish; either failure ends in showError and Next is not called.
     */
    private void attemptCheckin() {
        showLoading();
        actionProvider.performFbCheckinActionForPromoFlow(
                promoFlow,
                mLocationContext.getSelectedLocation(),
                new DataProvider.DataProviderAdapter() {
                    @Override
                    public void onProviderSuccess() {
                        // The location id here comes from preferences, while the check-in used the
                        // location context's selected location.
                        promoProvider.finishPromotionForPromotionFlow(promoFlow, mPreferences.getLocationId(),
                                new PromoProvider.PromoProviderAdapter() {
                                    @Override
                                    public void onProviderSuccess() {
                                        viewListener.OnPromoFlowViewNext();
                                    }
                                    @Override
                                    public void onProviderFailure(String err) {
                                        showError(err);
                                    }
                                });
                    }
                    @Override
                    public void onProviderUpdateDistance(float distance) {
                        setDistance(distance);
                    }
                    @Override
                    public void onProviderFailure(String err) {
                        showError(err);
                    }

                });
    }

    /**
     * Hides progress and distance and shows the error text; showLoading reverses these
     * visibilities.
     */
    private void showError(String err) {
        distanceText.setVisibility(View.GONE);
        statusError.setStatusText(err);
        layoutProgress.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        distanceText.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
    }


    /**
     * Requires viewListener, promoFlow and the bound views to be set; injection runs before
     * attemptCheckin because the providers are needed there.
     */
    public void init() {
        getTidyActivity().getActivityComponent().inject(this);
        attemptCheckin();
    }

    public void retry() {
        attemptCheckin();
    }

    @Override
    public boolean isInputNeeded() {
        return true;
    }

    /**
     * Distances of 1000 or more are shown in whole km rounded by Math.round: 2499 gives 2.499, so
     * 2 km, and 2500 gives 3 km; below that whole metres, e.g. 420.4 gives 420 m.
     */
    void setDistance(float distance) {
        String text;
        if (distance >= 1000) {
            text = "Distance: " + (Math.round(distance/1000)) + " km";
        } else {
            text = "Distance: " + (Math.round(distance)) + " m";
        }

        distanceText.setText(text);
    }

}
