/*
 * Promo flow step where the user confirms spending on a promotion: init shows the cost and confirm
 * texts from the PromotionFlow, confirm completes the promotion for the stored location and
 * advances on success, and cancel closes the flow.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.util.Log;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.PromoProvider;

import javax.inject.Inject;

import butterknife.Bind;

public class PromoSpendConfirmViewFragment extends PromoFlowViewFragment {
    private static final String TAG = PromoSpendConfirmViewFragment.class.getName();

    @Inject
    PromoProvider promoProvider;

    @Inject
    Preferences mPreferences;

    @Bind(R.id.label_cost)
    TextView labelCost;

    @Bind(R.id.label_confirm)
    TextView labelConfirm;

    public PromoSpendConfirmViewFragment() {
        super();
    }

    @Override
    public PromoFlowViewFragment injectDependencies(ActivityComponent ac) {
        ac.inject(this);
        return this;
    }

    /**
     * promoFlow and the bound labels must be set before this runs; injection happens first so the
     * providers are ready for confirm.
     */
    public void init() {

        getTidyActivity().getActivityComponent().inject(this);

        labelCost.setText(promoFlow.getPromotionCost());
        labelConfirm.setText(promoFlow.getPromotionConfirm());
    }

    @Override
    public boolean isInputNeeded() {
        return true;
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    public void confirm() {
        // Loading starts before the call and stops in both callbacks, so each start is matched by
        // a stop once the provider answers.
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
                Log.v(TAG, "FAILURE: ");
                ErrorDialogFragment.showErrorDialog(getActivity(), err);
            }
        });
    }

    public void cancel() {
        viewListener.OnPromoFlowViewClose();
    }
}
