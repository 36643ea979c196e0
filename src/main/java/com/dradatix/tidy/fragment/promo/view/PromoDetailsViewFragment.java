/*
 * Shows a promotion's details, cost, expiry and start-button text from promoFlow, and moves the
 * flow to its next step when next is called. isInputNeeded and shouldTrack both always return
 * true.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.widget.Button;
import android.widget.TextView;

public class PromoDetailsViewFragment extends PromoFlowViewFragment
{
	private static final String TAG = PromoDetailsViewFragment.class.getName();

	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	//
	// Views
	//

	TextView labelDetails;
	TextView labelCost;
	TextView labelExpiry;
	Button buttonStart;

	//
	// Init
	//

	public void init()
	{
		// promoFlow must be set before init runs, because every label reads from it.
		labelDetails.setText(promoFlow.getPromotionDetails());
		labelCost.setText(promoFlow.getPromotionCost());
		labelExpiry.setText(promoFlow.getPromotionExpiry());
		buttonStart.setText(promoFlow.getPromotionStart());
	}

	//
	// Actions
	//

	public void next()
	{
		viewListener.OnPromoFlowViewNext();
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
}
