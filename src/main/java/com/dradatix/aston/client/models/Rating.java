/*
 * Integer rating body; the no-arg constructor serves Gson decoding.
 */
package com.dradatix.aston.client.models;

public class Rating {
    public int rating;

    public Rating() {}

    public Rating(int r) {
        rating = r;
    }
}
