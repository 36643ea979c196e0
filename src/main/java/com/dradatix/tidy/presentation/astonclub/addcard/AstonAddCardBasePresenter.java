/*
 * Contract for a presenter that takes a new credit card to submit.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import com.dradatix.aston.client.models.NewCreditCard;

public interface AstonAddCardBasePresenter {
    void submitCreditCard(NewCreditCard request);
}
