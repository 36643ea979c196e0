/*
 * Presents the completed screen. On start it fetches the user's first name for the view, and it
 * holds the merchant id and rating set by the view until done. done completes the view first and
 * only then sends the rating, if one was chosen, so the screen does not wait on the network.
 * Failures vibrate and show the exception's message.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import android.util.Log;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class AstonCompletedPresenterImpl extends BasePresenterImpl<AstonCompletedView, AstonCompletedModel, AstonCompletedPresenter> implements AstonCompletedPresenter {

    private static final String TAG = AstonCompletedPresenterImpl.class.getSimpleName();

    private final UserFeedbackService mUserFeedbackService;
    private final Navigator mNavigator;
    private String mMerchantId;
    /**
     * Stays zero until setRating is called; done treats zero or below as no rating and sends
     * nothing.
     */
    private int mRating;

    public AstonCompletedPresenterImpl(AstonCompletedModel model,
                                       UserFeedbackService userFeedbackService,
                                       Navigator navigator) {
        super(model);
        mUserFeedbackService = userFeedbackService;
        mNavigator = navigator;
    }

    @Override
    public void onStart() {
        super.onStart();

        getModel().getUserFirstName(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                getView().updateName(result);
            }
            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.vibrateNegative();
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void setRating(int rating) {
        mRating = rating;
    }

    @Override
    public void addComments() {
        mNavigator.goToFeedback("Comments", "Comments");
    }

    /**
     * The stored merchant id is sent as is, so setMerchant has to run before done for the rating
     * to reach a merchant.
     */
    @Override
    public void done() {
        getView().onComplete();
        if (mRating > 0) {
            getModel().setRating(mMerchantId, mRating, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    // Success is only logged, since the view has already been completed.
                    Log.d(TAG, "Rating successfully set");
                }
                @Override
                public void onFail(Exception ex) {
                    mUserFeedbackService.vibrateNegative();
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }

    @Override
    public void setMerchant(String merchantId) {
        mMerchantId = merchantId;
    }
}
