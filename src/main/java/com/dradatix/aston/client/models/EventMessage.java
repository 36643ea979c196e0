/*
 * Named event whose data carries check-in and merchant ids.
 */
package com.dradatix.aston.client.models;

public class EventMessage {
    public String name;
    public EventArgs data;
}
