/*
 * One club transaction: its state, total, timestamps and line items. chargeTotal stays the
 * server's string, and lineItems is a plain array that is null until set. The empty flag is stored
 * on its own and is not derived from lineItems.
 */
package com.dradatix.tidy.domain.models.astonclub;

import java.util.Date;

public class Transaction {
    private String id;
    private boolean empty;
    private String state;
    /**
     * Kept as a string; any arithmetic needs parsing by the caller.
     */
    private String chargeTotal;
    private Date updatedAt;
    private Date completedAt;
    /**
     * Of the three dates, only updatedAt has a getter.
     */
    private Date createdAt;
    private TransactionItem[] lineItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCompletedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public TransactionItem[] getLineItems() {
        // Returns the array itself, so changes a caller makes show up in this transaction.
        return lineItems;
    }

    public void setLineItems(TransactionItem[] lineItems) {
        this.lineItems = lineItems;
    }
}
