/*
 * Promotion subtypes, covering points, credit, items, dollars and several social actions. Each
 * constant stores a string equal to its own name.
 */
package com.dradatix.tidy.domain.enumeration;

public enum PromoSubtype {
    POINTS("POINTS"),
    FACEBOOK_SHARE("FACEBOOK_SHARE"),
    FACEBOOK_CHECKIN("FACEBOOK_CHECKIN"),
    FACEBOOK_APP_SHARE("FACEBOOK_APP_SHARE"),
    FACEBOOK_EVENT_RSVP("FACEBOOK_EVENT_RSVP"),
    ASTON_CREDIT("ASTON_CREDIT"),
    ITEM("ITEM"),
    DOLLARS("DOLLARS");

    private String val;

    PromoSubtype(String val) { this.val = val; }
}
