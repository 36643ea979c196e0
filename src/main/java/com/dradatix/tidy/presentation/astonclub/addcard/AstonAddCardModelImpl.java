/*
 * Runs the add-card flow against the Aston club client and Braintree's drop-in payment screen.
 * requestBraintreeNonce fetches a client token and launches the payment activity, and that
 * activity's result later comes back through handleVzeroResult. handleVzeroResult extracts the
 * nonce and hands it to savePaymentMethod, which logs analytics and then refreshes the user's
 * Aston details. mHasCard is shared between the request and the save, so requestBraintreeNonce
 * must run before a save for it to be current.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.PaymentRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.UserContext;

public class AstonAddCardModelImpl implements AstonAddCardModel {

    private final TidyActivity mActivity;
    private final UserContext mUserContext;
    private AstonClubClient mAstonClubClient;
    private TidyAnalyticHandler mTidyAnalyticHandler;
    private Preferences mPreferences;
    /**
     * Set by requestBraintreeNonce and read when a save succeeds; it is false until the first
     * request.
     */
    private boolean mHasCard;

    public AstonAddCardModelImpl(TidyActivity activity,
                                 AstonClubClient astonClubClient,
                                 UserContext userContext,
                                 TidyAnalyticHandler tidyAnalyticHandler,
                                 Preferences preferences) {
        mActivity = activity;
        mAstonClubClient = astonClubClient;
        mUserContext = userContext;
        mTidyAnalyticHandler = tidyAnalyticHandler;
        mPreferences = preferences;
    }

    @Override
    public boolean isVzeroResult(int requestCode) {
        return requestCode == VZERO_REQUEST_CODE;
    }

    /**
     * Reports success as soon as the payment activity is launched, before any nonce exists,
     * because the nonce arrives later through the activity result. Failures to fetch the token go
     * straight to the listener.
     */
    @Override
    public void requestBraintreeNonce(boolean hasCard, final AsyncCallback listener) {
        mHasCard = hasCard;

        getBraintreeClientToken(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String clientToken) {
                PaymentRequest paymentRequest = new PaymentRequest()
                        .clientToken(clientToken)
                        .submitButtonText("Add");

                // Tagging the launch with this request code lets isVzeroResult pick its result out
                // of the host activity's results.
                mActivity.startActivityForResult(paymentRequest.getIntent(mActivity), VZERO_REQUEST_CODE);

                listener.onSuccess();
            }
            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    /**
     * Saves the nonce through the club client. On success it tracks events and refreshes the
     * cards, and the listener then hears the refresh outcome rather than the save outcome. A
     * client error skips both the analytics and the refresh.
     */
    @Override
    public void savePaymentMethod(String nonce, AsyncCallback listener) {
        mAstonClubClient.addPaymentMethod(nonce, new AstonClubClient.ResponseHandler<String>() {
            @Override
            public void onResult(String result) {
                mTidyAnalyticHandler.trackEvent("Payment", "Added", result, 1L);

                // Counted only when the user already had a card at request time.
                if (mHasCard)
                    mTidyAnalyticHandler.trackEvent("Payment", "Added Multiple", "Card", 1L);

                // Extra success event, sent only while preferences report an active check-in.
                if (mPreferences.hasActiveCheckIn())
                    mTidyAnalyticHandler.trackEvent("Payment", "Added", "Succeeded", 1L);

                refreshCards(listener);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    /**
     * A null nonce means the result code was not RESULT_OK. onFail then gets null, which
     * AstonAddCardPresenterImpl treats as failure with no alert.
     */
    @Override
    public void handleVzeroResult(int resultCode, Intent data, final AsyncCallback listener) {
        String nonce = getNonceFromResult(resultCode, data);
        if (nonce == null) {
            listener.onFail(null);
        } else {
            savePaymentMethod(nonce, listener);
        }
    }

    /**
     * Returns null for any result code other than RESULT_OK. Otherwise it reads the nonce object
     * from the drop-in extra and returns its string.
     */
    @Override
    public String getNonceFromResult(int resultCode, Intent data) {
        String nonce = null;
        if (resultCode == Activity.RESULT_OK) {
            PaymentMethodNonce paymentMethodNonce =
                    data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
            nonce = paymentMethodNonce.getNonce();
        }

        return nonce;
    }

    /**
     * Adapts the client's ResponseHandler to an AsyncResultCallback so requestBraintreeNonce
     * handles a single callback type.
     */
    private void getBraintreeClientToken(final AsyncResultCallback<String> callback) {
        mAstonClubClient.getBraintreeClientToken(new AstonClubClient.ResponseHandler<String>() {
            @Override
            public void onResult(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(AstonClubException ex) {
                callback.onFail(ex);
            }
        });
    }

    /**
     * Refreshes the user's Aston details after a save. The refreshed entity is discarded, only
     * success or failure reaches the listener, and a null listener is tolerated.
     */
    private void refreshCards(final AsyncCallback listener) {
        mUserContext.refreshAstonDetails(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                if (listener != null) listener.onFail(ex);
            }
        });
    }
}
