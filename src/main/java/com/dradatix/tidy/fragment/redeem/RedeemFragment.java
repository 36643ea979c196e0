/*
 * Base for each redeem step: it holds the RedeemFlow being redeemed and the listener through which
 * a step asks its host to advance, close, show or hide loading, or report an error. The host sets
 * both before showing the step.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.provider.model.RedeemFlow;

public class RedeemFragment extends TidyAAFragment {

    protected RedeemFlow redeemFlow;
    protected RedeemFragmentListener listener;

    public interface RedeemFragmentListener {
        void OnFragmentNext(RedeemFragment frag);
        void OnFragmentClose();
        void OnFragmentStartLoading();
        void OnFragmentStopLoading();
        void OnFragmentError(String err);
    }

    public void setRedeemFragmentListener(RedeemFragmentListener listener) {
        this.listener = listener;
    }

    public void setRedeemFlow(RedeemFlow redeemFlow) {
        this.redeemFlow = redeemFlow;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
