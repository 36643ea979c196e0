/*
 * Realm record of one merchant location: its identity, contact details, coordinates, opening
 * hours, social and pre-ordering links, a split postal address and an optional link to a
 * RealmAstonMerchant. Every private field is persisted as its own column, and on a managed object
 * each accessor reads or writes the stored row, so setters then need an open write transaction.
 * The class does no checks or conversions of its own.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import io.realm.RealmObject;

/**
 * Realm-persisted merchant location, keyed by id; RealmMerchantLocationWrapper adapts it to MerchantLocationEntity.
 */
public class RealmMerchantLocation extends RealmObject {
    private String id;
    /**
     * Stored apart from the linked astonMerchant object; setting one never changes the other.
     */
    private String astonId;
    private String name;
    private String phone;
    /**
     * Coordinates are primitive doubles, so an unset location reads as 0.0, 0.0, not null, and
     * cannot be told apart from a real point there.
     */
    private double lat;
    private double lng;
    private String website;
    /**
     * Opening hours are kept as free text, not a structured schedule.
     */
    private String openingHoursText;
    /**
     * Each social link is an independent string that may be null and is stored with no format
     * check.
     */
    private String astonLink;
    private String facebookLink;
    private String twitterLink;
    private String instagramLink;
    private String youtubeLink;
    private String yelpLink;
    /**
     * The pre-ordering id and link are stored separately; setting one leaves the other as it was.
     */
    private String preorderingId;
    private String preorderingLink;
    /**
     * The address is split into five strings; a reader that needs one display line has to join
     * them.
     */
    private String addressStreet;
    private String addressLocality;
    private String addressRegion;
    private String addressPostalCode;
    private String addressCountry;
    /**
     * A single Realm link where null means no check-in details; deleting this location does not
     * delete the linked record.
     */
    private RealmAstonMerchant astonMerchant;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAstonId() {
        return astonId;
    }

    public void setAstonId(String astonId) {
        this.astonId = astonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getOpeningHoursText() {
        return openingHoursText;
    }

    public void setOpeningHoursText(String openingHoursText) {
        this.openingHoursText = openingHoursText;
    }

    public String getAstonLink() {
        return astonLink;
    }

    public void setAstonLink(String astonLink) {
        this.astonLink = astonLink;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getYelpLink() {
        return yelpLink;
    }

    public void setYelpLink(String yelpLink) {
        this.yelpLink = yelpLink;
    }

    public String getPreorderingId() {
        return preorderingId;
    }

    public void setPreorderingId(String preorderingId) {
        this.preorderingId = preorderingId;
    }

    public String getPreorderingLink() {
        return preorderingLink;
    }

    public void setPreorderingLink(String preorderingLink) {
        this.preorderingLink = preorderingLink;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    public void setAddressLocality(String addressLocality) {
        this.addressLocality = addressLocality;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public void setAddressRegion(String addressRegion) {
        this.addressRegion = addressRegion;
    }

    public String getAddressPostalCode() {
        return addressPostalCode;
    }

    public void setAddressPostalCode(String addressPostalCode) {
        this.addressPostalCode = addressPostalCode;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    /**
     * On a managed location this returns the linked managed record, or null if no link is stored.
     */
    public RealmAstonMerchant getAstonMerchant() {
        return astonMerchant;
    }

    /**
     * Passing null clears the link; the RealmAstonMerchant record itself is left in place.
     */
    public void setAstonMerchant(RealmAstonMerchant astonMerchant) {
        this.astonMerchant = astonMerchant;
    }
}
