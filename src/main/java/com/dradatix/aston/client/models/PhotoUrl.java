/*
 * Body holding a single photo string.
 */
package com.dradatix.aston.client.models;

public class PhotoUrl {
    public String photo;
}
