/*
 * Implements the transaction model by forwarding each request to the transaction context, the user
 * context or the club client. It adapts the club client's result and error handler to the app's
 * callback types. It also stands between the transaction context and one outside listener: it
 * registers itself with the context and passes on only change events for the check-in the context
 * currently holds. subscribeChanges must be called before events reach the listener, and
 * unsubscribeChanges stops them again.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class AstonTransactionModelImpl implements TransactionContext.OnTransactionChangedListener, AstonTransactionModel {
    private final TransactionContext mTransactionContext;
    private final AstonClubClient mAstonClubClient;
    private final UserContext mUserContext;
    /**
     * The one outside listener; while it is null, change events from the context are dropped.
     */
    private TransactionContext.OnTransactionChangedListener mListener;

    public AstonTransactionModelImpl(TransactionContext transactionContext,
                                     AstonClubClient astonClubClient,
                                     UserContext userContext) {
        mTransactionContext = transactionContext;
        mAstonClubClient = astonClubClient;
        mUserContext = userContext;
    }

    @Override
    public void getActiveMerchantId(AsyncResultCallback<String> callback) {
        mTransactionContext.getMerchantId(callback);
    }

    @Override
    public void getActiveMerchantName(AsyncResultCallback<String> callback) {
        mTransactionContext.getMerchantName(callback);
    }

    @Override
    public void getCheckIn(AsyncResultCallback<CheckIn> callback) {
        mTransactionContext.refresh(callback);
    }

    @Override
    public void doCheckOut(AsyncCallback callback) {
        mTransactionContext.checkOut(callback);
    }

    @Override
    public void getTransactions(AsyncResultCallback<Transaction[]> callback) {
        mTransactionContext.getTransactions(callback);
    }

    @Override
    public void getCreditCards(AsyncResultCallback<List<CreditCardEntity>> callback, boolean forceRefresh) {
        // The arguments swap order here: the user context takes the refresh flag first and the
        // callback second.
        mUserContext.getCreditCards(forceRefresh, callback);
    }

    @Override
    public void changeCheckInCard(String cardId, AsyncCallback callback) {
        mTransactionContext.updateCheckInCard(cardId, callback);
    }

    @Override
    public void subscribeChanges(TransactionContext.OnTransactionChangedListener listener) {
        mListener = listener;
        // Registers this object rather than the caller's listener, so every event passes through
        // the check-in id filter in onTransactionChanged first.
        mTransactionContext.addOnTransactionChangedListener(this);
    }

    @Override
    public void unsubscribeChanges() {
        mListener = null;
        mTransactionContext.removeOnTransactionChangedListener(this);
    }

    @Override
    public void setTip(float newTip, AsyncCallback callback) {
        mTransactionContext.updateCheckInTip(newTip, callback);
    }

    @Override
    public void getFees(final AsyncResultCallback<Map<String, BigDecimal>> listener) {
        // Wraps the club client's ResponseHandler so that onResult and onError map onto onSuccess
        // and onFail; fees come straight from the client, not from the transaction context.
        mAstonClubClient.getCardFees(new AstonClubClient.ResponseHandler<Map<String, BigDecimal>>() {
            @Override
            public void onResult(Map<String, BigDecimal> result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void onTransactionChanged(CheckIn transaction) {
        // Forwards an event only when its check-in id matches the context's current check-in id.
        // For example, with current id "A", an event for "B" is ignored. A null id on either side,
        // a null check-in or no listener also drops the event.
        String id = mTransactionContext.getCheckInId();
        if (id != null && transaction != null
                && id.equals(transaction.getId()) && mListener != null) {
            mListener.onTransactionChanged(transaction);
        }
    }
}
