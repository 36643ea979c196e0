/*
 * Presenter contract for the payment screen, which also takes the set-limit step's calls.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonPaymentPresenter extends BasePresenter<
        AstonPaymentView,
        AstonPaymentModel,
        AstonPaymentPresenter>, AstonPaymentSetLimitPresenter {
}
