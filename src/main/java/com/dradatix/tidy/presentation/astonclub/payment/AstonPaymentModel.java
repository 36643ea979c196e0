/*
 * Model side of the Aston Club payment screen. It opens the SMS verification and add-card screens
 * and reports their outcomes asynchronously, checks in at a location with an optional limit, and
 * opens the active transaction.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonPaymentModel extends BaseModel<AstonPaymentPresenter, AstonPaymentModel> {
    void doSmsVerification(AsyncResultCallback<Boolean> callback);
    void doAddCreditCard(AsyncResultCallback<Boolean> callback);
    void doCheckIn(String locationId, String creditCardId, int limit, AsyncCallback callback);
    void goToActiveTransaction();
}
