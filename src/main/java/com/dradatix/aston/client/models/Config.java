package com.dradatix.aston.client.models;

import com.dradatix.aston.client.json.CardFees;

/**
 * The data transfer object for holding the aston configuration, including the pass through card user fees.
 *
 */
public class Config {
    public boolean live;
    /**
     * Declared as CardFees so the registered fee deserializer builds this map.
     */
    public CardFees cardUserFees;
}
