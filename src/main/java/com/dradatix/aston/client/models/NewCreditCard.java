/*
 * Request body with raw card details; the expiry month and year are strings.
 */
package com.dradatix.aston.client.models;

public class NewCreditCard {
    public String name;
    public String cardnumber;
    public String month;
    public String year;
    public String cvv;
}
