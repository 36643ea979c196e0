package com.dradatix.aston.client.models;

/**
 * The data transfer object for holding the pass through card user fee from the config.
 *
 */
public class ConfigUserFee {
    /**
     * Same shape as each fee object whose userFeeRate CardFeesDeserializer reads.
     */
    public float userFeeRate;
}
