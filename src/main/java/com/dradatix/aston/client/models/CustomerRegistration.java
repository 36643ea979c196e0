/*
 * Sign-up body that adds credentials, profile data and payment nonces to the base contact fields.
 */
package com.dradatix.aston.client.models;

import java.util.ArrayList;

public class CustomerRegistration extends BaseCustomer {
    public String password;
    public String client_id;
    public String appid;
    public String photo;
    public String gender;
    public String dob;
    public ArrayList<NewPaymentMethod> cards = new ArrayList<>();
    public String scope;
    /**
     * Starts true and is sent as true unless a caller clears it.
     */
    public boolean issueToken = true;
}
