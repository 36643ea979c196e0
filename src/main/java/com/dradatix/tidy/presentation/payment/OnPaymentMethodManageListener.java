/*
 * Adds a change-payment-method notification to the completion listener.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.presentation.OnCompleteListener;

public interface OnPaymentMethodManageListener extends OnCompleteListener {
    void onChangePaymentMethod();
}
