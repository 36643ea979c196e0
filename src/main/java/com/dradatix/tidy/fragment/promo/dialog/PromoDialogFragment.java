/*
 * Shows a promotion in a dialog by hosting a PromoFlowFragment in its child container and reacting
 * to that flow's finish and cancel events. The caller passes the PromotionFlow and the flow
 * fragment through the two setters before the views are built. init then injects the providers
 * through the hosting TidyActivity's component and installs the flow fragment. Leaving early, by
 * the close button, by the flow's own cancel or by a dialog cancel, abandons the promotion unless
 * the flow is on its last step. An optional OnCompleteListener learns whether the flow was
 * complete, and cancel and dismiss events are passed on to the activity when it implements the
 * matching dialog listener.
 */
package com.dradatix.tidy.fragment.promo.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.llib.fragment.LokeDialogFragment;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.fragment.promo.flow.PromoFlowFragment;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.model.PromotionFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EFragment(R.layout.fragment_promo_maindialog)
public class PromoDialogFragment extends LokeDialogFragment implements PromoFlowFragment.PromoFlowFragmentListener {
    private static final String TAG = PromoDialogFragment.class.getName();
    @Inject PromoProvider promoProvider;
    @Inject Preferences mPreferences;
    @Inject ActionProvider mActionProvider;

    private PromotionFlow promotionFlow;
    private PromoFlowFragment flowFragment;

    @ViewById(R.id.promotion_images_icon) ImageView imageIcon;
    @ViewById(R.id.promotion_title) TextView labelTitle;
    @ViewById(R.id.promotion_images_base) ImageView imageBanner;

    /**
     * Optional; when it is null, completion is not reported to anyone.
     */
    private OnCompleteListener mOnCompleteListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Dialog_LeftToRight);
    }

    @AfterViews public void init() {
        // The cast throws ClassCastException if the host is not a TidyActivity, and the injection
        // here must run before abandonPromotion can use the injected providers.
        TidyActivity activity = (TidyActivity) getActivity();
        activity.getActivityComponent().inject(this);

        if(promotionFlow != null) {
            labelTitle.setText(promotionFlow.getPromotionTitle());
            PromoProvider.getBannerForPromotionFlow(promotionFlow, imageBanner);
            // The listener and flow are set before the fragment is attached, because its
            // onCreateView shows step 0 straight away with that flow.
            flowFragment.setPromoFragmentListener(this);
            flowFragment.setPromotionFlow(promotionFlow);
            getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.promotion_layout_frag, flowFragment).commit();
        }
    }

    /**
     * Receives true when the flow was on its last step when the dialog closed, and false
     * otherwise.
     */
    public interface OnCompleteListener {
        public void onComplete(boolean status);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * The listener is told first and the check-in action is stopped. Only an incomplete flow is
     * reported to PromoProvider as abandoned, together with the stored location id.
     */
    private void abandonPromotion() {
        notifyListeners();
        Log.d(TAG, "abandonPromotion: ");
        mActionProvider.stopFbCheckinActionForPromoFlow();
        if(!flowFragment.isFlowComplete()) {
            promoProvider.abandonPromotionForPromotionFlow(promotionFlow, mPreferences.getLocationId());
        }
    }

    private void notifyListeners() {
        if(mOnCompleteListener != null) {
            mOnCompleteListener.onComplete(flowFragment.isFlowComplete());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancelled dialog is also dismissed afterwards, and onDismiss does not abandon, so the
        // promotion is abandoned only once on this path.
        abandonPromotion();
        super.onCancel(dialog);

        // propagate event to activity
        Activity activity = getActivity();
        if (activity instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) activity).onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // propagate event to activity
        Activity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * With no id given, the click binding uses the method name. dismiss() leads to onDismiss, not
     * onCancel, so abandonPromotion runs only once here.
     */
    @Click public void close() {
        abandonPromotion();
        dismiss();
    }

    @Override
    public void onFlowFinished() {
        // The icon is swapped for a tick and the title for the flow's finish title; the dialog
        // stays open until the user closes it.
        imageIcon.setImageResource(R.drawable.icon_tick);
        labelTitle.setText(promotionFlow.getFinishTitle());
    }

    @Override
    public void onFlowCancelled() {
        // A cancel from inside the flow behaves exactly like tapping the close button.
        close();
    }

    public void setPromotionFlow(PromotionFlow promotionFlow) {
        this.promotionFlow = promotionFlow;
    }

    public void setPromoFlowFragment(PromoFlowFragment fragment) {
        this.flowFragment = fragment;
    }
}
