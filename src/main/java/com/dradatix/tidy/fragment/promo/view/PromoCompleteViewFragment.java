/*
 * Shows the final step of a promotion flow. init fills the subtitle, description and done-button
 * text from promoFlow, and shows the use button only when promoFlow says so. Both actions close
 * the flow. use first hands the reward to PromoProvider together with the hosting activity.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.PromoProvider;

public class PromoCompleteViewFragment extends PromoFlowViewFragment
{
	private static final String TAG = PromoCompleteViewFragment.class.getName();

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

	//
	// Views
	//

	TextView labelSubtitle;
	TextView labelDescription;
	TextView labelConditions;
	Button buttonUse;
	Button buttonDone;

	PromoProvider promoProvider;

	//
	// Init
	//

	public void init()
	{
		getTidyActivity().getActivityComponent().inject(this);

		labelSubtitle.setText(promoFlow.getFinishSubtitle());
		labelDescription.setText(promoFlow.getFinishDescription());
		buttonDone.setText(promoFlow.getFinishDoneButtonText());

		// GONE rather than INVISIBLE, so the hidden use button takes up no layout space.
		if (promoFlow.isUseButtonVisible())
		{
			buttonUse.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonUse.setVisibility(View.GONE);
		}
	}

	//
	// Overrides
	//

	@Override
	public boolean isInputNeeded()
	{
		return true;
	}

	@Override
	public boolean shouldTrack()
	{
		return true;
	}

	//
	// Actions
	//

	public void done()
	{
		viewListener.OnPromoFlowViewClose();
	}

	public void use()
	{
		promoProvider.useRewardForPromotionFlow(getTidyActivity(), promoFlow);
		viewListener.OnPromoFlowViewClose();
	}
}
