/*
 * Bindable row model for one transaction. updateData builds a display name from the list position
 * and copies the charge total and line items. No setter fires a property change, so views only see
 * values present when the row is bound.
 */
package com.dradatix.tidy.model.presentation;

import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.astonclub.TransactionItem;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class TransactionPresentationModel extends AbstractPresentationModel {

    private String mName;
    private String mAmount;
    private TransactionItem[] mItems;

    /**
     * Casts to Transaction, so any other object throws ClassCastException.
     */
    public void updateData(int i, Object object) {
        updateData(i, (Transaction) object);
    }

    public void updateData(int i, Transaction transaction) {
        // The position is zero-based, so index 0 shows "Transaction 1" and index 4 shows
        // "Transaction 5".
        setName("Transaction "+(i + 1));
        setAmount(transaction.getChargeTotal());
        setItems(transaction.getLineItems());
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public TransactionItem[] getItems() {
        return mItems;
    }

    public void setItems(TransactionItem[] items) {
        mItems = items;
    }
}
