/*
 * Event payload that adds transaction and customer ids to the inherited check-in and merchant ids.
 * All fields are private and mapped by SerializedName. Gson also reads the superclass fields, so
 * one JSON object fills all four.
 */
package com.dradatix.aston.client.models;

import com.google.gson.annotations.SerializedName;

public class TransactionEventArgs extends EventArgs {

    @SerializedName("transactionId")
    private String mTransactionId;
    @SerializedName("customerId")
    private String mCustomerId;

    public TransactionEventArgs() {}

    /**
     * The first two ids go to EventArgs. Argument order is check-in, merchant, transaction,
     * customer.
     */
    public TransactionEventArgs(String checkinId, String merchantId, String transactionId, String customerId) {
        super(checkinId, merchantId);
        mTransactionId = transactionId;
        mCustomerId = customerId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

}
