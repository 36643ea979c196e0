/*
 * Transaction record with merchant and customer ids, line items and timestamps. The three Date
 * fields pass through DateAdapter, so a JSON null becomes the epoch.
 */
package com.dradatix.aston.client.models;

import java.util.ArrayList;
import java.util.Date;

public class Transaction {
    public String merchantId;
    public String merchantName;
    public String customerId;
    public String title;
    public String state;
    public String chargeTotal;
    public ArrayList<TransactionItem> lineItems;
    public Date completedAt;
    public Date createdAt;
    public Date updatedAt;
    public String checkInId;
    public String id;
    public boolean empty;
}
