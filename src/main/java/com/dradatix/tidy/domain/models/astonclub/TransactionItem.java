package com.dradatix.tidy.domain.models.astonclub;

/**
 * One line of a transaction; the amount is kept as the server's string.
 */
public class TransactionItem {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
