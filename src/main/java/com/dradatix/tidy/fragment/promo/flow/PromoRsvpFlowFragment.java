/*
 * Builds the RSVP promotion flow, which holds a single step: the promotion details view, injected
 * from the hosting activity's component.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.ArrayList;

public class PromoRsvpFlowFragment extends PromoFlowFragment
{
	private static final String TAG = PromoRsvpFlowFragment.class.getName();

	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	protected ArrayList<PromoFlowViewFragment> onCreateViewFragments()
	{
		ActivityComponent component = getTidyActivity().getActivityComponent();
		ArrayList<PromoFlowViewFragment> frags = new ArrayList<>();
		// Unlike the points flow, no spend-confirm or completion step follows, so the list always
		// has exactly one entry.
		frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
		return frags;
	}
}
