/*
 * Query body carrying an email and a mobile number used to match a customer.
 */
package com.dradatix.aston.client.models;

public class CustomerQuery {
    public String email;
    public String mobile;
}
