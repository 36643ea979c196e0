/*
 * Builds the three-step points promotion flow: details, spend confirmation, then completion,
 * returned in that order. Each step's view fragment is created and injected from the hosting
 * activity's component.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoSpendConfirmViewFragment_;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.ArrayList;

public class PromoPointsFlowFragment extends PromoFlowFragment
{
	private static final String TAG = PromoPointsFlowFragment.class.getName();

	@Override
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	protected ArrayList<PromoFlowViewFragment> onCreateViewFragments()
	{
		// The one activity component is fetched once and shared by all three steps, so each step
		// gets its dependencies from the same component.
		ActivityComponent component = getTidyActivity().getActivityComponent();
		ArrayList<PromoFlowViewFragment> frags = new ArrayList<>();
		frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
		frags.add(new PromoSpendConfirmViewFragment_().injectDependencies(component));
		frags.add(new PromoCompleteViewFragment_().injectDependencies(component));
		return frags;
	}
}
