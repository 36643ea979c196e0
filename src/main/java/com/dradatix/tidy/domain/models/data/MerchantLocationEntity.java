/*
 * Defines a flat view of a merchant location: id, name, phone, coordinates, website and opening
 * hours text, one link URL per network plus an aston id, the address parts, and a preordering id
 * and link. Nested link and address structures stay behind individual getters and setters, so
 * callers never handle those objects.
 */
package com.dradatix.tidy.domain.models.data;

public interface MerchantLocationEntity {

    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    String getPhone();

    void setPhone(String phone);

    /**
     * Latitude and longitude are plain doubles with no absent value, so an implementation decides
     * what a missing position reads as.
     */
    double getLat();

    void setLat(double lat);

    double getLng();

    void setLng(double lng);

    String getWebsite();

    void setWebsite(String website);

    String getOpeningHoursText();

    void setOpeningHoursText(String openingHoursText);

    String getAstonLink();

    void setAstonLink(String astonLink);

    String getAstonId();

    void setAstonId(String astonId);

    String getFacebookLink();

    void setFacebookLink(String facebookLink);

    String getTwitterLink();

    void setTwitterLink(String twitterLink);

    String getInstagramLink();

    void setInstagramLink(String instagramLink);

    String getYoutubeLink();

    void setYoutubeLink(String youtubeLink);

    String getYelpLink();

    void setYelpLink(String yelpLink);

    String getAddressStreet();

    void setAddressStreet(String addressStreet);

    String getAddressLocality();

    void setAddressLocality(String addressLocality);

    String getAddressRegion();

    void setAddressRegion(String addressRegion);

    String getAddressPostalCode();

    void setAddressPostalCode(String addressPostalCode);

    String getAddressCountry();

    void setAddressCountry(String addressCountry);

    String getPreorderingId();

    void setPreorderingId(String preorderingId);

    String getPreorderingLink();

    void setPreorderingLink(String preorderingLink);

    /**
     * Read-only here: the interface has no setter, so replacing the details needs the implementing
     * class.
     */
    MerchantLocationAstonDetailsEntity getAstonDetails();
}
