/*
 * Drives the promo list screen. Lifecycle calls and events make it ask the model for promotions
 * for the current location, and it receives the results itself as the AsyncResultCallback that
 * updates the view. The constructor registers with LocationContext and the EventBus and onDestroy
 * unregisters both, so events keep arriving until onDestroy runs. mLocation starts null, so loads
 * cover all locations until a location change arrives. When a promotion dialog finishes, the list
 * reloads, clearing caches only if the flow completed.
 */
package com.dradatix.tidy.presentation.promolist;

import android.content.Intent;
import android.util.Log;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.LocationChangedEvent;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PromoListPresenterImpl extends BasePresenterImpl<PromoListView, PromoListModel, PromoListPresenter>
        implements PromoListPresenter, AsyncResultCallback<List<PromoListItem>>, LocationContext.OnLocationChangedListener, PromoDialogFragment.OnCompleteListener {

    /**
     * Request code checked in onActivityResult; only a result with this code shows the closest
     * location.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 7839;
    private static final String TAG = PromoListPresenterImpl.class.getName();

    private final LocationContext mLocationContext;
	private UserFeedbackService mUserFeedbackService;
	private MerchantLocationEntity mLocation;
    private final EventBus mEventBus;

	/**
	 * Set in onStart and cleared after the load in onResume, so only the first resume after a
	 * start clears caches, while a resume without a new start may reuse cached data.
	 */
	private boolean mRefreshRequired;

	public PromoListPresenterImpl(
			PromoListModel model,
			UserFeedbackService userFeedbackService,
			LocationContext locationContext,
            EventBus eventBus) {
		super(model);
		mUserFeedbackService = userFeedbackService;
        mLocationContext = locationContext;
        mEventBus = eventBus;
        mLocationContext.addOnLocationChangedListener(this);

        mEventBus.bind(this);
	}

    /**
     * Only logs the event name; LocationContext changes that update the list arrive through
     * onLocationChanged(MerchantLocationEntity).
     */
    @Subscribe
    public void onLocationChanged(LocationChangedEvent event) {

        Log.d(TAG, event.getName());
    }

    @Subscribe
    public void onZoneChanged(String zoneName) {

        Log.d(TAG, "onZoneChanged: " + zoneName);
        getView().onZoneChanged(zoneName);
    }

	@Override
	public void onStart() {
		super.onStart();

		// force a refresh of promotions on the next resume
		mRefreshRequired = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		getView().showLoading();
		getModel().getPromotions(mLocation, this, mRefreshRequired);

		// Cleared as soon as the request is issued, whether or not it later succeeds.
		mRefreshRequired = false;
	}

	@Override
	public void onDestroy() {

        Log.d(TAG, "onDestroy: ");

		super.onDestroy();

        mEventBus.unbind(this);
        mLocationContext.removeOnLocationChangedListener(this);
	}

	@Override
	public void selectPromotion(PromotionEntity promotionEntity) {
		getModel().startPromotion(promotionEntity.getPromotionId(), this);
	}

    @Override
    public void refreshPromotions() {
        // A user-triggered reload that keeps the current screen in place, with no loading
        // indicator, while still clearing both caches.
        refreshPromotions(/* don't show loading */ false, /* force a refresh */true);
    }

    @Override
    public void setTutorialRun() {

        getModel().setTutorialRun();
    }

    private void refreshPromotions(boolean showLoading, boolean force) {

        if (showLoading) {
            getView().showLoading();
        }

        getModel().getPromotions(mLocation, this, force);
    }

    @Override
	public void onSuccess(List<PromoListItem> result) {

		// The view can be null when a result arrives after it is gone; the result is then dropped.
		// The list is shown before loading is hidden, and the tutorial check runs last.
		PromoListView view = getView();
		if (view != null) {
			view.showPromotions(result);
			view.hideLoading();
            view.showInAppTutorialIfRequired();
		}
	}

	@Override
	public void onFail(Exception exception) {
        // The alert is shown even when no view is attached.
        mUserFeedbackService.showAlert(exception.getMessage());

		PromoListView view = getView();
		if (view != null) {
			view.hideLoading();
		}
	}

	@Override
	public void onLocationChanged(MerchantLocationEntity location) {
		// Stored so that later resumes and refreshes query this location; the load is not forced,
		// so cached data may answer it.
		mLocation = location;

		refreshPromotions(/* show loading */ true, /* force */false);
	}

	@Override
	public void onComplete(boolean isPromoFlowCompleted) {

        // force a refresh only if the promotion flow was completed
        refreshPromotions(/* show loading */ true, /* force a refresh */isPromoFlowCompleted);

		// update the view with the latest stats
        getView().refreshStats();
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored here after the superclass has handled them.
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSIONS:

                // location permission request has returned, show the closest location
                getView().showClosestLocation();
                break;
        }
    }
}
