package com.dradatix.aston.client.models;

/**
 * The data transfer object for query checking into a merchant.
 *
 */
public class NewCheckIn {
    public String card;
    /**
     * A boxed Double, so a null limit is left out of the JSON.
     */
    public Double limit;
}
