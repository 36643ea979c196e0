package com.dradatix.aston.client.models;

/**
 * The data transfer object for an SMS verification code.
 *
 */
public class SmsVerification {
    /**
     * The code stays a string, so leading zeros are kept.
     */
    public String code;
}
