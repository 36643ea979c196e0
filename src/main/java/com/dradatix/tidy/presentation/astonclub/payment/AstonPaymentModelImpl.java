/*
 * Carries out the payment screen's actions for the presenter. It opens the SMS verification and
 * add-card screens through the shared activity and turns each returned result into a Boolean for
 * the caller. It also checks in through the Aston Club client. Each screen method installs its own
 * result listener on the activity before starting its screen. A successful check-in is stored in
 * the transaction context before the caller hears of it.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import android.app.Activity;
import android.content.Intent;

import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubSmsVerifyActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.services.TransactionContext;

/**
 * Model for aston club payment activity
 */
public class AstonPaymentModelImpl implements AstonPaymentModel {
    /**
     * Shared with other parts of the app; it receives the CheckIn that a successful doCheckIn
     * returns.
     */
    private final TransactionContext mTransactionContext;
    /**
     * The activity that starts the child screens and delivers their results to the installed
     * listener.
     */
    private TidyActivity mTidyActivity;
    private AstonClubClient mAstonClubClient;

    public AstonPaymentModelImpl(
            TidyActivity tidyActivity,
            AstonClubClient astonClubClient,
            TransactionContext transactionContext) {
        this.mTidyActivity = tidyActivity;
        this.mAstonClubClient = astonClubClient;
        this.mTransactionContext = transactionContext;
    }

    /**
     * The listener is installed before the verify screen starts, so its result has a handler. Only
     * request code RESULT_VERIFIED is handled; other results are ignored and the listener is not called.
     */
    @Override
    public void doSmsVerification(final AsyncResultCallback<Boolean> listener) {
        this.mTidyActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode == AstonClubSmsVerifyActivity.RESULT_VERIFIED) {
                    boolean result = false;
                    // A null intent or a missing extra counts as not verified, and the listener is
                    // still called, with false.
                    if (data != null && data.getBooleanExtra(AstonClubSmsVerifyActivity.IS_VERIFIED_KEY, false)) {
                        result = true;
                    }
                    listener.onSuccess(result);
                }
            }
        });
        AstonClubSmsVerifyActivity.startForResult(this.mTidyActivity);
    }

    /**
     * Reports true when the returned request code is RESULT_ADDED and the result code is RESULT_ADDED. A null
     * listener is tolerated here but not in doSmsVerification.
     */
    @Override
    public void doAddCreditCard(final AsyncResultCallback<Boolean> listener) {
        this.mTidyActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if(listener != null) {
                    // Unlike verification, every returned result calls the listener. Any other
                    // pair of codes reports false, not silence.
                    listener.onSuccess(requestCode == AstonClubAddCardActivity.RESULT_ADDED && resultCode == AstonClubAddCardActivity.RESULT_ADDED);
                }
            }
        });
        AstonClubAddCardActivity.startForResult(this.mTidyActivity);
    }

    @Override
    public void doCheckIn(
            String locationId,
            String creditCardId,
            int limit,
            final AsyncCallback listener) {
        // A zero or negative limit means no limit. For example, 25 uses the four-argument checkIn,
        // while 0 uses the three-argument overload, which sends no limit.
        boolean hasLimit = limit > 0;
        AstonClubClient.ResponseHandler<CheckIn> callback =
                new AstonClubClient.ResponseHandler<CheckIn>() {
            @Override
            public void onResult(CheckIn result) {
                // The check-in is saved first, so anything the listener triggers already sees it
                // in the context.
                mTransactionContext.setCheckIn(result);
                listener.onSuccess();
            }

            @Override
            public void onError(AstonClubException ex) {
                // Client errors go to the caller unchanged; nothing is stored in the transaction
                // context.
                listener.onFail(ex);
            }
        };
        if(hasLimit) {
            mAstonClubClient.checkIn(locationId, creditCardId, limit, callback);
        } else {
            mAstonClubClient.checkIn(locationId, creditCardId, callback);
        }
    }

    @Override
    public void goToActiveTransaction() {
        // Only opens the screen; finishing the current one is left to the caller.
        AstonClubCurrentTransactionActivity.start(this.mTidyActivity);
    }


}
