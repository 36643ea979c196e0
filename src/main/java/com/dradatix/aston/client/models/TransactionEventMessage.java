/*
 * Named event whose data carries the transaction event ids.
 */
package com.dradatix.aston.client.models;

public class TransactionEventMessage {
    public String name;
    public TransactionEventArgs data;
}
