/*
 * External services, each carrying a string value that matches its constant name and is read
 * through getVal.
 */
package com.dradatix.tidy.domain.enumeration;

public enum ExternalService {
    ASTONCLUB("ASTONCLUB"),
    FACEBOOK("FACEBOOK");

    private String val;

    ExternalService(String val) { this.val = val; }

    public String getVal() { return this.val; }
}
