/*
 * Connects a Facebook account as one step of a promotion flow. login starts the flow's loading
 * state and asks UserProvider to add the Facebook service, passing this fragment as the listener.
 * Success advances the flow, while failure stops loading and shows an error dialog. isInputNeeded
 * is true only while UserProvider reports no Facebook connection.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.graphics.Bitmap;

import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.UserProvider;

public class PromoFbConnectViewFragment extends PromoFlowViewFragment implements DataProvider.DataProviderListener
{
	private static final String TAG = PromoFbConnectViewFragment.class.getName();

	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	public PromoFlowViewFragment injectDependencies(ActivityComponent component)
	{
		component.inject(this);
		return this;
	}

	UserProvider userProvider;

	//
	// Init
	//

	protected void afterViews()
	{
		getTidyActivity().getActivityComponent().inject(this);
	}

	//
	// Actions
	//

	public void login()
	{
		viewListener.OnPromoFlowViewStartLoading();
		userProvider.addFacebookService(getTidyActivity(), this);
	}

	//
	// Overrides
	//

	@Override
	public boolean isInputNeeded()
	{
		return userProvider.isFacebookConnected() == false;
	}

	@Override
	public boolean shouldTrack()
	{
		return true;
	}

	//
	// Data Provider Listener
	//

	@Override
	public void onProviderSuccess()
	{
		// Loading is not stopped here; the flow moves on directly from the loading state.
		viewListener.OnPromoFlowViewNext();
	}

	@Override
	public void onProviderFailure(String err)
	{
		viewListener.OnPromoFlowViewStopLoading();
		ErrorDialogFragment.showErrorDialog(getActivity(), err);
	}

	/**
	 * The remaining listener methods are required by DataProviderListener and ignore their
	 * arguments.
	 */
	@Override
	public void onProviderBitmapGet(Bitmap bitmap)
	{
		/* Not needed */
	}

	@Override
	public void onProviderStringGet(String string)
	{
		/* Not needed */
	}

	@Override
	public void onProviderUpdateDistance(float distance)
	{
		/* Not needed */
	}
}
