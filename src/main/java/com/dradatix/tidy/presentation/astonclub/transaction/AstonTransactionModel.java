/*
 * Declares the data operations the transaction screen's presenter calls: merchant, check-in, fee,
 * transaction and card lookups, plus check-out, card change and tip updates. Every operation
 * reports back through a callback rather than a return value, so results arrive later and callers
 * must handle success and failure separately.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.presentation.BaseModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface AstonTransactionModel extends BaseModel<AstonTransactionPresenter, AstonTransactionModel> {
    void getActiveMerchantId(AsyncResultCallback<String> callback);
    void getActiveMerchantName(AsyncResultCallback<String> callback);
    void getFees(AsyncResultCallback<Map<String, BigDecimal>> callback);
    void getCheckIn(AsyncResultCallback<CheckIn> callback);
    void doCheckOut(AsyncCallback callback);
    void getTransactions(AsyncResultCallback<Transaction[]> callback);
    void getCreditCards(AsyncResultCallback<List<CreditCardEntity>> callback, boolean forceRefresh);
    void changeCheckInCard(String cardId, AsyncCallback callback);
    void setTip(float newTip, AsyncCallback callback);
    /**
     * Takes a single listener and unsubscribeChanges takes no argument, so callers pair one
     * subscribe with one unsubscribe.
     */
    void subscribeChanges(TransactionContext.OnTransactionChangedListener listener);
    void unsubscribeChanges();
}
