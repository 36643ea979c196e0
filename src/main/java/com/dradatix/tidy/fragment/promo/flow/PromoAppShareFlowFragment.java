/*
 * Defines the app-share promotion as five steps in order: details, PromoFbConnectViewFragment_,
 * PromoFbPublishViewFragment_, app share and completion. Each step is injected from the hosting
 * activity's component. The base class starts the promotion when the user leaves index 0 and
 * reports the flow finished when the last index is shown, so details must stay first and
 * completion last.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoAppShareViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFbConnectViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFbPublishViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;

@EFragment(R.layout.fragment_promo_flow)
public class PromoAppShareFlowFragment extends PromoFlowFragment {
    private static final String TAG = PromoAppShareFlowFragment.class.getName();

    @Override
    protected ArrayList<PromoFlowViewFragment> onCreateViewFragments() {
        // getTidyActivity() needs an attached fragment, which holds because the base class calls
        // this from onCreateView.
        ActivityComponent component = getTidyActivity().getActivityComponent();
        ArrayList<PromoFlowViewFragment> frags = new ArrayList<PromoFlowViewFragment> ();
        frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
        frags.add(new PromoFbConnectViewFragment_().injectDependencies(component));
        frags.add(new PromoFbPublishViewFragment_().injectDependencies(component));
        frags.add(new PromoAppShareViewFragment_().injectDependencies(component));
        frags.add(new PromoCompleteViewFragment_().injectDependencies(component));
        return frags;
    }

}
