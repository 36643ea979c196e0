/*
 * Presents the add-card screen. On start it shows a loading message and asks the model to launch
 * the payment screen, then waits for the activity result. When a matching result arrives, the
 * presenter shows a saving message and passes itself as the callback. Its onSuccess or onFail then
 * hides loading and gives the view a Bundle whose RESULT_SUCCESS flag holds the outcome.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class AstonAddCardPresenterImpl
        extends BasePresenterImpl<AstonAddCardView, AstonAddCardModel, AstonAddCardPresenter>
        implements AsyncCallback, AstonAddCardPresenter {

    private static final String TAG = AstonAddCardPresenterImpl.class.getSimpleName();

    private final UserFeedbackService mUserFeedbackService;
    /**
     * Set once a matching activity result arrives and never cleared in this class.
     */
    private boolean mIsCallback;

    public AstonAddCardPresenterImpl(AstonAddCardModel model,
                                     UserFeedbackService userFeedbackService) {
        super(model);
        mUserFeedbackService = userFeedbackService;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped after a result, so that coming back from the payment activity does not launch it
        // again.
        if (!mIsCallback)
            doAddCard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void doAddCard() {
        getView().showLoading("Loading...");

        getModel().requestBraintreeNonce(getView().hasCard(), new AsyncCallback() {
            @Override
            public void onSuccess() {
                // the nonce arrives later through onActivityResult
            }

            @Override
            public void onFail(Exception ex) {
                AstonAddCardPresenterImpl.this.onFail(ex);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getModel().isVzeroResult(requestCode)) {
            mIsCallback = true;

            getView().showLoading("Saving...");
            getModel().handleVzeroResult(resultCode, data, this);
        }
    }

    private Bundle getSuccessBundle() {
        return getBundle(true);
    }

    private Bundle getErrorBundle() {
        return getBundle(false);
    }

    private Bundle getBundle(boolean success) {
        Bundle bundle = new Bundle();

        bundle.putBoolean(RESULT_SUCCESS, success);

        return bundle;
    }

    @Override
    public void onSuccess() {
        getView().hideLoading();
        getView().onComplete(getSuccessBundle());
    }

    /**
     * A null exception, as the model sends for a non-OK result, is still reported as failure but
     * shows no alert.
     */
    @Override
    public void onFail(Exception ex) {
        getView().hideLoading();
        getView().onComplete(getErrorBundle());
        if (ex != null) {
            mUserFeedbackService.showAlert(ex.getMessage());
        }
    }
}
