/*
 * Base for promotion flow steps: each holds the PromotionFlow it acts on and reports to a
 * PromoFlowViewListener, calling it to advance, close, or bracket asynchronous work with start and
 * stop loading.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.model.PromotionFlow;

public abstract class PromoFlowViewFragment extends TidyAAFragment {
    private static final String TAG = PromoFlowViewFragment.class.getName();

    public interface PromoFlowViewListener {
        public void OnPromoFlowViewNext();
        public void OnPromoFlowViewClose();
        public void OnPromoFlowViewStartLoading();
        public void OnPromoFlowViewStopLoading();
    }

    /**
     * Subclasses call this without a null check, so set it before a step starts its work.
     */
    protected PromoFlowViewListener viewListener;

    protected PromotionFlow promoFlow;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void setPromoFlowViewListener(PromoFlowViewListener listener) {
        viewListener = listener;
    }

    public void setPromoFlow(PromotionFlow promoFlow) {
        this.promoFlow = promoFlow;
    }

    public abstract boolean isInputNeeded();

    /**
     * Returns this for chaining; subclasses override it so ac.inject receives their own static
     * type.
     */
    public PromoFlowViewFragment injectDependencies(ActivityComponent ac) {
        ac.inject(this);
        return this;
    }

}
