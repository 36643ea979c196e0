/*
 * Defines the dollars promotion as five steps in order: details, PromoAcConnectViewFragment_,
 * credit card, spend confirmation and completion, each injected from the activity component. The
 * base class starts the promotion when the user leaves details at index 0, passes over steps whose
 * isInputNeeded is false, and reports the flow finished when completion at index 4 is shown.
 */
package com.dradatix.tidy.fragment.promo.flow;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoAcConnectViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoCreditCardViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoSpendConfirmViewFragment_;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;

@EFragment(R.layout.fragment_promo_flow)
public class PromoDollarsFlowFragment extends PromoFlowFragment  {
    private static final String TAG = PromoDollarsFlowFragment.class.getName();

    @Override
    protected ArrayList<PromoFlowViewFragment> onCreateViewFragments() {
        ActivityComponent component = getTidyActivity().getActivityComponent();
        ArrayList<PromoFlowViewFragment> frags = new ArrayList<PromoFlowViewFragment>();
        frags.add(new PromoDetailsViewFragment_().injectDependencies(component));
        frags.add(new PromoAcConnectViewFragment_().injectDependencies(component));
        frags.add(new PromoCreditCardViewFragment_().injectDependencies(component));
        frags.add(new PromoSpendConfirmViewFragment_().injectDependencies(component));
        frags.add(new PromoCompleteViewFragment_().injectDependencies(component));
        return frags;
    }
}
