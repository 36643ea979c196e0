/*
 * Actions the transaction screen's view can trigger on its presenter: check-out, card selection,
 * tip change and card list refresh.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonTransactionPresenter extends BasePresenter<AstonTransactionView, AstonTransactionModel, AstonTransactionPresenter> {
    void checkOut();
    void selectCard(CreditCardEntity card);
    void setTip(float newTip);
    void refreshCards();
}
