/*
 * Defines the gift promotion as three steps: details, gift and completion. Leaving details at
 * index 0 starts the promotion through PromoProvider. The base class then searches from index 1
 * for the next step that needs input, and showing completion at index 2, the last, reports the
 * flow finished to the dialog.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoGiftViewFragment_;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;

@EFragment(R.layout.fragment_promo_flow)
public class PromoGiftFlowFragment extends PromoFlowFragment {
    private static final String TAG = PromoGiftFlowFragment.class.getName();

    @Override
    protected ArrayList<PromoFlowViewFragment> onCreateViewFragments() {
        ActivityComponent component = getTidyActivity().getActivityComponent();
        ArrayList<PromoFlowViewFragment> frags = new ArrayList<>();
        frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
        frags.add(new PromoGiftViewFragment_().injectDependencies(component));
        frags.add(new PromoCompleteViewFragment_().injectDependencies(component));
        return frags;
    }
}
