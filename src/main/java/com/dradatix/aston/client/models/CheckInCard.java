package com.dradatix.aston.client.models;

/**
 * The data transfer object to change the card for a checkin.
 *
 */
public class CheckInCard {
    public String cardId;

    /**
     * No-argument form for Gson; the other builds a request body.
     */
    public CheckInCard() {}

    public CheckInCard(String id) {
        cardId = id;
    }
}
