/*
 * Promo flow step that completes the promotion for the stored location as soon as afterInject
 * runs, showing loading meanwhile and advancing the flow only when the provider reports success.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.PromoProvider;

import javax.inject.Inject;

public class PromoGiftViewFragment extends PromoFlowViewFragment {

    private static final String TAG = PromoGiftViewFragment.class.getName();

    @Inject
    PromoProvider promoProvider;

    @Inject
    Preferences mPreferences;

    public PromoGiftViewFragment() {
        super();
    }

    @Override
    public PromoFlowViewFragment injectDependencies(ActivityComponent ac) {
        ac.inject(this);
        return this;
    }

    /**
     * Needs viewListener and promoFlow set first; injects through the host activity's component so
     * promoProvider and mPreferences are filled before use.
     */
    public void afterInject() {
        getTidyActivity().getActivityComponent().inject(this);
        viewListener.OnPromoFlowViewStartLoading();
        promoProvider.finishPromotionForPromotionFlow(promoFlow, mPreferences.getLocationId(), 
                new PromoProvider.PromoProviderAdapter() {
            @Override
            public void onProviderSuccess() {
                viewListener.OnPromoFlowViewStopLoading();
                viewListener.OnPromoFlowViewNext();
            }
            @Override
            public void onProviderFailure(String err) {
                viewListener.OnPromoFlowViewStopLoading();
            }
        });
    }

    @Override
    public boolean isInputNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
