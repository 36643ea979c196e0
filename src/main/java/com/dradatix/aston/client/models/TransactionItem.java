/*
 * Line item with a name and an amount, both kept as strings.
 */
package com.dradatix.aston.client.models;

public class TransactionItem {
    public String name;
    public String amount;
}
