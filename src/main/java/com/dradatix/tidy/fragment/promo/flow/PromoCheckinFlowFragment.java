/*
 * Defines the check-in promotion as six steps in order: details, PromoFbConnectViewFragment_,
 * PromoFbPublishViewFragment_, location services, proximity and completion. The base class shows
 * them one at a time and skips steps that need no input. When isFacebookCheckIn is true, it
 * removes each step it leaves after the first. Details must stay first, because leaving index 0
 * starts the promotion, and completion must stay last, because showing the last index ends the
 * flow.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFbConnectViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFbPublishViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoLocationServicesViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoProximityViewFragment_;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;

@EFragment(R.layout.fragment_promo_flow)
public class PromoCheckinFlowFragment extends PromoFlowFragment {
    private static final String TAG = PromoCheckinFlowFragment.class.getName();

    @Override
    protected ArrayList<PromoFlowViewFragment> onCreateViewFragments() {
        ActivityComponent component = getTidyActivity().getActivityComponent();
        ArrayList<PromoFlowViewFragment> frags = new ArrayList<PromoFlowViewFragment> ();
        frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
        frags.add(new PromoFbConnectViewFragment_().injectDependencies(component));
        frags.add(new PromoFbPublishViewFragment_().injectDependencies(component));
        frags.add(new PromoLocationServicesViewFragment_().injectDependencies(component));
        frags.add(new PromoProximityViewFragment_().injectDependencies(component));
        frags.add(new PromoCompleteViewFragment_().injectDependencies(component));
        return frags;
    }
}
