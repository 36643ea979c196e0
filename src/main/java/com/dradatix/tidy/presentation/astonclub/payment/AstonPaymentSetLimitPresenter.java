/*
 * Calls the limit step makes: validating or submitting a limit, and adding a card.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.presentation.BaseStepPresenter;

public interface AstonPaymentSetLimitPresenter  extends BaseStepPresenter {
    boolean checkLimit(int limit);
    void setLimit(int limit);
    void addCreditCard();

}
