/*
 * Adds a transaction id and a customer id to the check-in and merchant ids of AstonClubEvent; the
 * four-argument constructor passes the first two to the superclass and keeps the other two here.
 */
package com.dradatix.tidy.domain.models.astonclub;

public class TransactionEvent extends AstonClubEvent {
    private String mTransactionId;
    private String mCustomerId;

    /**
     * Leaves all four ids null; the superclass no-argument constructor runs implicitly.
     */
    public TransactionEvent() {
    }

    public TransactionEvent(final String checkinId,
                            final String merchantId,
                            final String transactionId,
                            final String customerId) {

        super(checkinId, merchantId);
        mTransactionId = transactionId;
        mCustomerId = customerId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(final String transactionId) {
        mTransactionId = transactionId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(final String customerId) {
        mCustomerId = customerId;
    }
}
