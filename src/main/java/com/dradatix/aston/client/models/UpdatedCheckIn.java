package com.dradatix.aston.client.models;

/**
 * The data transfer object for updating a checkin venue.
 *
 */
public class UpdatedCheckIn {
    /**
     * A boxed Double, so a null tipRate is left out of the JSON.
     */
    public Double tipRate;
}
