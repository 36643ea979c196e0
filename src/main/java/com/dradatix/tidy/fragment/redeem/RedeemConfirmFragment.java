/*
 * Confirmation step of the redeem flow, driven by a two-tap confirm button. The first tap records
 * the confirm-popup screen view, swaps the button image and shows the flow's confirm text. The
 * second tap shows the loader and asks InventoryProvider to redeem the flow's item, passing this
 * fragment as the callback. On success the host moves on to the completion step, and on failure
 * the error goes to the host; in both cases the loader is removed first.
 */
package com.dradatix.tidy.fragment.redeem;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.InventoryProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import javax.inject.Inject;

@EFragment
public class RedeemConfirmFragment extends RedeemFragment implements View.OnClickListener, DataProvider.DataProviderListener{

    private static final String TAG = RedeemConfirmFragment.class.getName();

    @Inject InventoryProvider inventoryProvider;
    @Bean TidyAnalyticHandler analytics;

    @ViewById TextView labelInformation;

    @AfterViews
    public void init(){
        // Injection has to run before anything touches inventoryProvider, and redeemFlow must
        // already be set by the host because getPushText is read here.
        getTidyActivity().getActivityComponent().inject(this);
        labelInformation.setText(redeemFlow.getPushText());
    }

    /**
     * Starts false and nothing in this class sets it back, so from the second tap on, each tap
     * requests a redemption.
     */
    private boolean staffConfirmed;

    @StringRes(R.string.tracking_confirm_popup) String TRACKING_CONFIRM_POPUP;

    @Click(R.id.button_confirm_iv)
    @Override
    public void onClick(View view) {
        ImageButton buttonConfirm = (ImageButton)view;
        if(!staffConfirmed){
            analytics.trackScreen(TRACKING_CONFIRM_POPUP);
            staffConfirmed = true;
            buttonConfirm.setBackgroundResource(R.drawable.button_use_confirm);
            labelInformation.setText(redeemFlow.getConfirmText());
        }
        else {
            // The loading overlay stays up until the provider reports success or failure.
            listener.OnFragmentStartLoading();
            inventoryProvider.redeemInventoryItemForFlow(redeemFlow, this);
        }
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public void onProviderSuccess() {
        listener.OnFragmentStopLoading();
        listener.OnFragmentNext(new RedeemCompleteFragment_());
    }

    @Override
    public void onProviderBitmapGet(Bitmap response) {

    }

    @Override
    public void onProviderStringGet(String response) {

    }

    @Override
    public void onProviderUpdateDistance(float distanceMeters) {

    }

    @Override
    public void onProviderFailure(String err) {
        listener.OnFragmentStopLoading();
        listener.OnFragmentError(err);
    }
}
