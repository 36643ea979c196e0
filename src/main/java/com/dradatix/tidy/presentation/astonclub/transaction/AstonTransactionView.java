/*
 * Display operations the transaction presenter calls to show check-in details, the merchant name,
 * transactions, cards with their fees, and loading or finished states.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.presentation.BaseView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface AstonTransactionView extends BaseView<AstonTransactionPresenter, AstonTransactionView> {
    void updateMerchantName(String merchantName);
    void updateNumber(String number);
    void updateName(String name);
    void updateTip(float tipRate, String tipAmount);
    void updateTotal(String total);
    void updateLimit(String limit, String limitRemaining);
    void updateHasSpend(boolean hasSpend);
    void updateCanChangeCard(boolean canChangeCard);
    /**
     * selected may be null when no listed card matches the check-in's card id.
     */
    void renderCreditCards(List<CreditCardEntity> creditCards, CreditCardEntity selected, Map<String, BigDecimal> cardFeeMap);
    void updateTransactions(Transaction[] results);
    void showLoading(String msg);
    void hideLoading();
    /**
     * Called by the presenter after load failures, a missing check-in, or a completed check-out.
     */
    void onDone();
}
