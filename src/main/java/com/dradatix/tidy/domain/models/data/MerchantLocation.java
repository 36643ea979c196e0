/*
 * Stores one merchant location as a Gson-mapped object and exposes it through the flat
 * MerchantLocationEntity view. Coordinates live in a two-element loc array, links in separate
 * LocationLink objects and the address in a nested object. The flat setters write into these
 * nested parts and create a missing link object on first write. Link and aston id getters turn a
 * missing object into an empty string, while the preordering getters return null.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

public class MerchantLocation extends DataModel implements MerchantLocationEntity {

    /**
     * Index constants for loc: the array holds longitude first and latitude second, so [-0.12,
     * 51.5] means longitude -0.12 and latitude 51.5.
     */
    private static final int LONGITUDE = 0;
    private static final int LATITUDE = 1;
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String phone;
    /**
     * Starts as a two-element zero array, but JSON or setLoc may replace it with null, which is
     * why the coordinate accessors check for null.
     */
    @Expose
    private double[] loc = new double[2];
    @Expose
    private String website;
    @Expose
    private String openingHoursText;
    /**
     * Each link object keeps an id and a URL; these fields stay null until the JSON supplies them
     * or a setter creates them.
     */
    @Expose
    private LocationLink aston;
    @Expose
    private LocationLink facebook;
    @Expose
    private LocationLink twitter;
    @Expose
    private LocationLink instagram;
    @Expose
    private LocationLink youtube;
    @Expose
    private LocationLink yelp;
    @Expose
    private LocationLink preordering;
    /**
     * Initialized so the address accessors work on a fresh instance; after setAddress(null) they
     * throw NullPointerException.
     */
    @Expose
    private MerchantLocationAddress address = new MerchantLocationAddress();

    private MerchantLocationAstonDetails astonDetails = new MerchantLocationAstonDetails();

    // Copies the location fields of the given entity; aston details are not copied
    public static MerchantLocation clone(MerchantLocationEntity original) {
        // Because the getters substitute defaults, the copy can differ from the original: a null
        // facebook object reads as an empty string, so the clone gets a new LocationLink holding
        // an empty-string link. A missing preordering object likewise becomes one with a null id
        // and a null link.
        MerchantLocation clone = new MerchantLocation();
        clone.setId(original.getId());
        clone.setAddressStreet(original.getAddressStreet());
        clone.setAddressLocality(original.getAddressLocality());
        clone.setAddressRegion(original.getAddressRegion());
        clone.setAddressCountry(original.getAddressCountry());
        clone.setAddressPostalCode(original.getAddressPostalCode());
        clone.setAstonId(original.getAstonId());
        clone.setAstonLink(original.getAstonLink());
        clone.setFacebookLink(original.getFacebookLink());
        clone.setInstagramLink(original.getInstagramLink());
        // Goes through setLat and setLng, so the clone writes into its own new array and does not
        // share the original's.
        clone.setLat(original.getLat());
        clone.setLng(original.getLng());
        clone.setPreorderingId(original.getPreorderingId());
        clone.setPreorderingLink(original.getPreorderingLink());
        clone.setName(original.getName());
        clone.setOpeningHoursText(original.getOpeningHoursText());
        clone.setPhone(original.getPhone());
        clone.setWebsite(original.getWebsite());
        clone.setTwitterLink(original.getTwitterLink());
        clone.setYelpLink(original.getYelpLink());
        clone.setYoutubeLink(original.getYoutubeLink());
        return clone;
    }

    /**
     * Returns false unconditionally, so every location counts as present under the DataModel
     * contract.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // Reads as 0 when loc is null, which cannot be told apart from a real latitude of 0.
        return loc == null ? 0 : loc[LATITUDE];
    }

    public void setLat(double lat) {
        // Recreates a zero array when loc was cleared, so setting only the latitude leaves the
        // longitude at 0.
        if (loc == null) {
            loc = new double[2];
        }
        loc[LATITUDE] = lat;
    }

    public double getLng() {
        return loc == null ? 0 : loc[LONGITUDE];
    }

    public void setLng(double lng) {
        if (loc == null) {
            loc = new double[2];
        }
        loc[LONGITUDE] = lng;
    }

    /**
     * Returns the internal array itself, so writing into it changes this location's coordinates.
     */
    public double[] getLoc() {
        return loc;
    }

    /**
     * Stores the array as given; getLat and getLng then need at least two elements, or they throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setLoc(double[] loc) {
        this.loc = loc;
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

    /**
     * Reports a missing link object as an empty string rather than null.
     */
    private String getSocialLinkUrl(LocationLink link) {
        return link == null ? "" : link.getLink();
    }

    /**
     * May create a new LocationLink, so callers must assign the returned object back to the field,
     * or a first-time URL would be lost.
     */
    private LocationLink setSocialLinkUrl(LocationLink link, String url) {
        if (link == null) {
            link = new LocationLink();
        }
        link.setLink(url);
        return link;
    }

    public String getAstonLink() {
        return getSocialLinkUrl(aston);
    }

    public void setAstonLink(String astonLink) {
        aston = setSocialLinkUrl(aston, astonLink);
    }

    public String getAstonId() {
        // Empty string when no aston object exists, unlike getPreorderingId, which returns null in
        // the same case.
        return aston == null ? "" : aston.getId();
    }

    /**
     * Shares the aston object with setAstonLink, so the id and the URL are set separately on one
     * link.
     */
    public void setAstonId(String astonId) {
        if (aston == null) {
            aston = new LocationLink();
        }
        aston.setId(astonId);
    }

    public String getFacebookLink() {
        return getSocialLinkUrl(facebook);
    }

    public void setFacebookLink(String facebookLink) {
        facebook = setSocialLinkUrl(facebook, facebookLink);
    }

    public String getTwitterLink() {
        return getSocialLinkUrl(twitter);
    }

    public void setTwitterLink(String twitterLink) {
        twitter = setSocialLinkUrl(twitter, twitterLink);
    }

    public String getInstagramLink() {
        return getSocialLinkUrl(instagram);
    }

    public void setInstagramLink(String instagramLink) {
        instagram = setSocialLinkUrl(instagram, instagramLink);
    }

    public String getYoutubeLink() {
        return getSocialLinkUrl(youtube);
    }

    public void setYoutubeLink(String youtubeLink) {
        youtube = setSocialLinkUrl(youtube, youtubeLink);
    }

    public String getYelpLink() {
        return getSocialLinkUrl(yelp);
    }

    public void setYelpLink(String yelpLink) {
        yelp = setSocialLinkUrl(yelp, yelpLink);
    }

    public LocationLink getAston() {
        return aston;
    }

    public void setAston(LocationLink aston) {
        this.aston = aston;
    }

    public LocationLink getFacebook() {
        return facebook;
    }

    public void setFacebook(LocationLink facebook) {
        this.facebook = facebook;
    }

    public LocationLink getTwitter() {
        return twitter;
    }

    public void setTwitter(LocationLink twitter) {
        this.twitter = twitter;
    }

    public LocationLink getInstagram() {
        return instagram;
    }

    public void setInstagram(LocationLink instagram) {
        this.instagram = instagram;
    }

    public LocationLink getYoutube() {
        return youtube;
    }

    public void setYoutube(LocationLink youtube) {
        this.youtube = youtube;
    }

    public LocationLink getYelp() {
        return yelp;
    }

    public void setYelp(LocationLink yelp) {
        this.yelp = yelp;
    }

    public String getAddressStreet() {
        // Address accessors delegate to the nested address object, presenting its parts as flat
        // entity properties.
        return getAddress().getStreet();
    }

    public void setAddressStreet(String addressStreet) {
        getAddress().setStreet(addressStreet);
    }

    public String getAddressLocality() {
        return getAddress().getLocality();
    }

    public void setAddressLocality(String addressLocality) {
        getAddress().setLocality(addressLocality);
    }

    public String getAddressRegion() {
        return getAddress().getRegion();
    }

    public void setAddressRegion(String addressRegion) {
        getAddress().setRegion(addressRegion);
    }

    public String getAddressPostalCode() {
        return getAddress().getPostalCode();
    }

    public void setAddressPostalCode(String addressPostalCode) {
        getAddress().setPostalCode(addressPostalCode);
    }

    public String getAddressCountry() {
        return getAddress().getCountry();
    }

    public void setAddressCountry(String addressCountry) {
        getAddress().setCountry(addressCountry);
    }

    public String getPreorderingId() {
        // Reads the preordering object directly instead of through getSocialLinkUrl, so a missing
        // object gives null, not an empty string.
        return preordering == null ? null : preordering.getId();
    }

    public void setPreorderingId(String id) {
        if (preordering == null) {
            preordering = new LocationLink();
        }
        preordering.setId(id);
    }

    public String getPreorderingLink() {
        return preordering == null ? null : preordering.getLink();
    }

    public void setPreorderingLink(String link) {
        if (preordering == null) {
            preordering = new LocationLink();
        }
        preordering.setLink(link);
    }

    public MerchantLocationAddress getAddress() {
        return address;
    }

    public void setAddress(MerchantLocationAddress address) {
        this.address = address;
    }

    public MerchantLocationAstonDetails getAstonDetails() {
        return astonDetails;
    }

    public void setAstonDetails(MerchantLocationAstonDetails astonDetails) {
        this.astonDetails = astonDetails;
    }
}
