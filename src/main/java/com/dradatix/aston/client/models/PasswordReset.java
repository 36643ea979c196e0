package com.dradatix.aston.client.models;

/**
 * The data transfer object for the request to reset a password.
 *
 */
public class PasswordReset {
    /**
     * The only field; a null email is left out of the JSON.
     */
    public String email;
}
