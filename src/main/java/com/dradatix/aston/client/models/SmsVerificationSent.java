package com.dradatix.aston.client.models;

/**
 * The data transfer object for the mobile number an SMS verification was sent to.
 *
 */
public class SmsVerificationSent {
    /**
     * Reads as null when the response has no mobile member.
     */
    public String mobile;
}
