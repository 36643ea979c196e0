package com.dradatix.aston.client.models;

import java.util.Date;

/**
 * The data transfer object for an aston merchant checkin.
 *
 */
public class CheckIn {
    public String id;
    public String name;
    public String number;
    /**
     * Read through DateAdapter; a JSON null gives the epoch rather than null.
     */
    public Date start;
    public Date finish;
    public float tipRate;
    public String limit;
    public String limitRemaining;
    public String cardId;
    public String chargeTotal;
    public String tipAmount;
    public boolean canUpdateCard;
}
