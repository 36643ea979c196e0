/*
 * Requests Facebook publish permission as one step of a promotion flow. afterInject puts the flow
 * into its loading state and asks Facebook for the permission, with this fragment as the callback.
 * onSuccess stops loading and advances the flow; onFail stops loading and shows the exception
 * message in an error dialog.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class PromoFbPublishViewFragment extends PromoFlowViewFragment implements AsyncResultCallback<Facebook.FacebookResult>
{
	private static final String TAG = PromoFbPublishViewFragment.class.getName();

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

	Facebook mFacebook;

	//
	// Init
	//

	public void afterViews()
	{
		getTidyActivity().getActivityComponent().inject(this);
	}

	/**
	 * viewListener must already be set when this runs, because loading starts before the
	 * permission request is made.
	 */
	public void afterInject()
	{
		viewListener.OnPromoFlowViewStartLoading();
		mFacebook.requestFacebookPublishActionPermission(this);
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
	// Facebook Callback
	//

	@Override
	public void onFail(Exception ex)
	{
		viewListener.OnPromoFlowViewStopLoading();
		ErrorDialogFragment.showErrorDialog(getActivity(), ex.getMessage());
	}

	@Override
	public void onSuccess(Facebook.FacebookResult result)
	{
		viewListener.OnPromoFlowViewStopLoading();
		viewListener.OnPromoFlowViewNext();
	}
}
