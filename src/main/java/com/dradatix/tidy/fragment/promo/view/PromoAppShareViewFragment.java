/*
 * Runs the app-share step of a promotion flow as a two-stage chain of callbacks. afterViews sets
 * the loading text and starts performShare, which shows the loading status and asks ActionProvider
 * to share the app. Only on that success does it ask PromoProvider to finish the promotion for the
 * stored location id, and only that second success advances the flow. A failure at either stage
 * shows the error panel, and retry restarts the whole chain from the share.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.ui.component.StatusView;

public class PromoAppShareViewFragment extends PromoFlowViewFragment
{
	private static final String TAG = PromoAppShareViewFragment.class.getName();

	@Override
	public PromoFlowViewFragment injectDependencies(ActivityComponent component)
	{
		component.inject(this);
		return this;
	}

	//
	// Views
	//

	StatusView statusLoading;
	StatusView statusError;
	ViewGroup layoutError;

	PromoProvider promoProvider;
	ActionProvider actionProvider;
	Preferences mPreferences;

	//
	// Setup
	//

	public void afterViews()
	{
		getTidyActivity().getActivityComponent().inject(this);
		statusLoading.setStatusText(promoProvider.getAppSharePromotionLoadingText());
		performShare();
	}

	// Shares the app, then finishes the promotion for the current location
	private void performShare()
	{
		// Resetting to loading first hides the error panel that the last failure may have left
		// visible when retry calls this.
		showLoading();

		actionProvider.performAppShareActionForPromoFlow(promoFlow, new DataProvider.DataProviderAdapter()
		{
			@Override
			public void onProviderSuccess()
			{
				// This runs inside the share callback, so the location id is read when the share
				// succeeds, not when it started.
				promoProvider.finishPromotionForPromotionFlow(promoFlow, mPreferences.getLocationId(), new PromoProvider.PromoProviderAdapter()
				{
					@Override
					public void onProviderSuccess()
					{
						viewListener.OnPromoFlowViewNext();
					}

					@Override
					public void onProviderFailure(String err)
					{
						showError(err);
					}
				});
			}

			@Override
			public void onProviderFailure(String err)
			{
				showError(err);
			}
		});
	}

	//
	// Error
	//

	private void showError(String err)
	{
		statusError.setStatusText(err);
		statusLoading.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
	}

	private void showLoading()
	{
		statusLoading.setVisibility(View.VISIBLE);
		layoutError.setVisibility(View.GONE);
	}

	//
	// Overrides
	//

	@Override
	public boolean isInputNeeded()
	{
		return true;
	}

	//
	// Actions
	//

	public void retry()
	{
		performShare();
	}
}
