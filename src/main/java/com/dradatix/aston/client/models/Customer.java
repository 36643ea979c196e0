/*
 * Customer record that adds an id, a verification flag, saved cards and per-merchant credit to the
 * base contact fields.
 */
package com.dradatix.aston.client.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The data transfer object for a customer.
 */
public class Customer extends BaseCustomer {
    @SerializedName("_id")
    public String id;
    public boolean verified;
    /**
     * Starts empty, so a response that omits cards leaves an empty list.
     */
    public ArrayList<CreditCard> cards = new ArrayList<>();
    public HashMap<String,Double> creditForMerchant = new HashMap<>();
}
