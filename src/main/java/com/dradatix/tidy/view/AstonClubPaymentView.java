/*
 * Callbacks from the payment flow to its screen: navigation mode and title, loading overlays,
 * limit and card selection, alerts, failure and transaction details.
 */
package com.dradatix.tidy.view;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;

public interface AstonClubPaymentView {
    void onSetNavMode(TidyActivity.NavigationMode mode);
    void onSetTitle(String title);
    void onShowLoadingOverlay();
    void onShowLoadingScreen(String message);
    void hideLoadingOverlay();
    void onRequestLimit();
    void onRequestNewCreditCard();
    void onFailActivity(String message);
    void onShowTransactionDetails(CheckIn checkIn);
    /**
     * The view collects the code and reports the outcome through the callback, so the caller
     * continues only when the callback fires.
     */
    void enterVerificationCode(AsyncResultCallback<Boolean> resultCallback);
    void goBack();
    void onAlert(String message);
    void onSelectCreditCard();
}
