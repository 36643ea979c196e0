/*
 * Dialog that hosts the redeem flow's steps in the child container redeem_layout_frag, starting
 * with the confirm step, and acts as each step's RedeemFragmentListener. setRedeemFlow must be
 * called before the views are bound, because init reads the flow's title and passes the flow to
 * the first step. Steps advance by replacing the container's fragment, while a loading overlay is
 * added on top of the current step and later removed. Closing, whether from the close button or
 * from a step, notifies the optional RedeemDialogListener before dismissing.
 */
package com.dradatix.tidy.fragment.redeem;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dradatix.llib.fragment.LokeDialogFragment;
import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoLoadingViewFragment;
import com.dradatix.tidy.provider.model.RedeemFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RedeemDialogFragment extends LokeDialogFragment implements RedeemFragment.RedeemFragmentListener {

    private static final String TAG = RedeemDialogFragment.class.getName();

    @ViewById TextView labelTitle;

    /**
     * Non-null only while the overlay is shown, so it also acts as the flag that makes repeated
     * start or stop calls do nothing.
     */
    private PromoLoadingViewFragment loadingFragment;
    private RedeemFlow redeemFlow;

    public interface RedeemDialogListener {
        public void OnDialogDismiss();
    }

    private RedeemDialogListener redeemDialogListener;

    @AfterViews
    public void init() {
        labelTitle.setText(redeemFlow.getTitle());
        setFragment(new RedeemConfirmFragment_());
    }

    @Click(R.id.button_close)
    public void close() {
        if(redeemDialogListener != null) {
            redeemDialogListener.OnDialogDismiss();
        }

        dismiss();
    }

    private void setFragment(RedeemFragment frag) {
        // Listener and flow are set before the transaction commits, so the step already has them
        // when its own views are initialised.
        frag.setRedeemFragmentListener(this);
        frag.setRedeemFlow(redeemFlow);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.redeem_layout_frag, frag);
        ft.commit();
    }

    public void setRedeemFlow(RedeemFlow redeemFlow) {
        this.redeemFlow = redeemFlow;
    }

    @Override
    public void OnFragmentNext(RedeemFragment frag) {
        setFragment(frag);
    }

    @Override
    public void OnFragmentClose() {
        close();
    }

    @Override
    public void OnFragmentStartLoading() {
        if(loadingFragment == null) {
            loadingFragment = new PromoLoadingViewFragment();

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // add rather than replace keeps the current step in place beneath the overlay, so
            // removing the overlay returns to it; executePendingTransactions applies the change at
            // once instead of on a later pass.
            ft.add(R.id.redeem_layout_frag, loadingFragment);
            ft.commit();

            fm.executePendingTransactions();
        }
    }

    @Override
    public void OnFragmentStopLoading() {
        if(loadingFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(loadingFragment);
            ft.commit();
            fm.executePendingTransactions();

            loadingFragment = null;
        }
    }

    @Override
    public void OnFragmentError(String err) {
        // Errors are only logged and the dialog stays on the same step; the confirm step removes
        // the loader before calling this.
        Log.e(TAG, "ERROR: " + err);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(
                R.style.Animation_Dialog_TopToTop
        );
    }

    public void setRedeemDialogListener(RedeemDialogListener redeemDialogListener) {
        this.redeemDialogListener = redeemDialogListener;
    }
}
