/*
 * Result of a customer query, holding a single integer match value.
 */
package com.dradatix.aston.client.models;

public class CustomerQueryResult {
    public int match;
}
