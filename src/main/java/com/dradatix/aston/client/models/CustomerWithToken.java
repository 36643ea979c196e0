package com.dradatix.aston.client.models;

/**
 * The data transfer object for a customer on registration.
 */
public class CustomerWithToken extends Customer {
    /**
     * A String here, unlike the boolean issueToken sent in CustomerRegistration.
     */
    public String issueToken;
}
