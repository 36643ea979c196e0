package com.dradatix.aston.client.models;

/**
 * The data transfer object to change the tip for a checkin.
 *
 */
public class CheckInTip {
    public float tipRate;

    public CheckInTip() {}

    /**
     * A primitive float, unlike the Double in UpdatedCheckIn, so tipRate is always sent.
     */
    public CheckInTip(float rate) {
        tipRate = rate;
    }
}
