/*
 * Promotion kinds, each storing a string value equal to its name.
 */
package com.dradatix.tidy.domain.enumeration;

public enum PromoType {
    SPEND("SPEND"),
    GIFT("GIFT"),
    EARN("EARN");

    private String val;

    PromoType(String val) { this.val = val; }
}
