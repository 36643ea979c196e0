/*
 * Postal address of a merchant location, read by Gson from its exposed fields and Serializable so
 * it can travel with its location. Each part is a separate string that may be null; nothing here
 * joins or validates them.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MerchantLocationAddress implements Serializable {
    @Expose
    private String street;
    @Expose
    private String locality;
    @Expose
    private String region;
    /**
     * A string, so codes with letters or leading zeros keep their form.
     */
    @Expose
    private String postalCode;
    @Expose
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
