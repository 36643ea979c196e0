package com.dradatix.aston.client.models;

/**
 * The data transfer object for a list of merchant venues that a customer has checked into.
 *
 */
public class Merchant {
    public String id;
    public String name;
    public boolean limitRequired;
    public float rating;
    /**
     * Nested check-in whose start and finish pass through DateAdapter.
     */
    public CheckIn checkIn;
}
