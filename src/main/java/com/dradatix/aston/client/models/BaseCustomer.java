/*
 * Contact fields shared by Customer and CustomerRegistration, serialized by field name.
 */
package com.dradatix.aston.client.models;

public class BaseCustomer {
    public String firstName;
    public String lastName;
    public String email;
    public String mobile;
}
