/*
 * Club customer profile with saved cards and per-merchant credit balances. getCards hands out the
 * list object itself, so callers read and add to it in place. merchantCredits can be replaced
 * whole, even with null, and getMerchantCredit tolerates that.
 */
package com.dradatix.tidy.domain.models.astonclub;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Club customer. Credits are keyed by club merchant id.
 */
public class Customer {
    private String id;
    private String firstName;
    private String lastName;
    private String mobile;
    private boolean verified;
    /**
     * Starts empty and has no setter, so the list getCards returns is the one this object holds.
     */
    private ArrayList<CreditCard> cards = new ArrayList<>();
    private HashMap<String, Double> merchantCredits = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public ArrayList<CreditCard> getCards() {
        return cards;
    }

    /**
     * Replaces the whole map; a null map makes every credit lookup return null.
     */
    public void setMerchantCredits(HashMap<String, Double> merchantCredits) {
        this.merchantCredits = merchantCredits;
    }

    /**
     * Null when the customer holds no credit entry for the merchant.
     */
    public Double getMerchantCredit(String merchantId) {
        // Example: with the map {"m1": 12.5}, "m1" gives 12.5 and "m2" gives null; a null map also
        // gives null instead of throwing.
        return merchantCredits == null ? null : merchantCredits.get(merchantId);
    }
}
