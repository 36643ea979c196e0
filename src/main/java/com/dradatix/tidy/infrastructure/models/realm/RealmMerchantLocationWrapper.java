/*
 * Presents a stored RealmMerchantLocation as a MerchantLocationEntity, forwarding every getter and
 * setter to the wrapped Realm object with no conversion or validation. Callers that work with the
 * domain interface thus read and write the Realm record directly. The Aston details getter hands
 * back the Realm object's linked aston merchant as a MerchantLocationAstonDetailsEntity.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.models.data.MerchantLocationAstonDetailsEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

public class RealmMerchantLocationWrapper implements MerchantLocationEntity {

    /**
     * Wrapped Realm object that holds all state; it is set once by the constructor, and a null
     * argument makes every later call throw NullPointerException.
     */
    private RealmMerchantLocation mInner;

    /**
     * The wrapper keeps no state of its own, so several wrappers around one Realm object see each
     * other's writes.
     */
    public RealmMerchantLocationWrapper(RealmMerchantLocation inner) {
        mInner = inner;
    }

    @Override
    public String getId() {
        return mInner.getId();
    }

    /**
     * If the wrapped object is managed by Realm, this setter and the others must run inside a
     * Realm write transaction, as Realm rejects changes made outside one.
     */
    @Override
    public void setId(String id) {
        mInner.setId(id);
    }

    @Override
    public String getAstonId() {
        return mInner.getAstonId();
    }

    @Override
    public void setAstonId(String id) {
        mInner.setAstonId(id);
    }

    @Override
    public String getName() {
        return mInner.getName();
    }

    @Override
    public void setName(String name) {
        mInner.setName(name);
    }

    @Override
    public String getPhone() {
        return mInner.getPhone();
    }

    @Override
    public void setPhone(String phone) {
        mInner.setPhone(phone);
    }

    /**
     * Coordinates are plain doubles passed through unchanged; the wrapper makes no range check, so
     * any value, NaN included, goes to the inner object as given.
     */
    @Override
    public double getLat() {
        return mInner.getLat();
    }

    @Override
    public void setLat(double lat) {
        mInner.setLat(lat);
    }

    @Override
    public double getLng() {
        return mInner.getLng();
    }

    @Override
    public void setLng(double lng) {
        mInner.setLng(lng);
    }

    @Override
    public String getWebsite() {
        return mInner.getWebsite();
    }

    @Override
    public void setWebsite(String website) {
        mInner.setWebsite(website);
    }

    /**
     * Opening hours are a single String here rather than structured times.
     */
    @Override
    public String getOpeningHoursText() {
        return mInner.getOpeningHoursText();
    }

    @Override
    public void setOpeningHoursText(String openingHoursText) {
        mInner.setOpeningHoursText(openingHoursText);
    }

    /**
     * The web and social links that follow are String fields forwarded one to one, and the wrapper
     * does not check their format.
     */
    @Override
    public String getAstonLink() {
        return mInner.getAstonLink();
    }

    @Override
    public void setAstonLink(String aston) {
        mInner.setAstonLink(aston);
    }

    @Override
    public String getFacebookLink() {
        return mInner.getFacebookLink();
    }

    @Override
    public void setFacebookLink(String facebook) {
        mInner.setFacebookLink(facebook);
    }

    @Override
    public String getTwitterLink() {
        return mInner.getTwitterLink();
    }

    @Override
    public void setTwitterLink(String twitter) {
        mInner.setTwitterLink(twitter);
    }

    @Override
    public String getInstagramLink() {
        return mInner.getInstagramLink();
    }

    @Override
    public void setInstagramLink(String instagram) {
        mInner.setInstagramLink(instagram);
    }

    @Override
    public String getYoutubeLink() {
        return mInner.getYoutubeLink();
    }

    @Override
    public void setYoutubeLink(String youtube) {
        mInner.setYoutubeLink(youtube);
    }

    @Override
    public String getYelpLink() {
        return mInner.getYelpLink();
    }

    @Override
    public void setYelpLink(String yelp) {
        mInner.setYelpLink(yelp);
    }

    /**
     * The address is split into five String parts, street through country, each forwarded
     * separately.
     */
    @Override
    public String getAddressStreet() {
        return mInner.getAddressStreet();
    }

    @Override
    public void setAddressStreet(String addressStreet) {
        mInner.setAddressStreet(addressStreet);
    }

    @Override
    public String getAddressLocality() {
        return mInner.getAddressLocality();
    }

    @Override
    public void setAddressLocality(String addressLocality) {
        mInner.setAddressLocality(addressLocality);
    }

    @Override
    public String getAddressRegion() {
        return mInner.getAddressRegion();
    }

    @Override
    public void setAddressRegion(String addressRegion) {
        mInner.setAddressRegion(addressRegion);
    }

    @Override
    public String getAddressPostalCode() {
        return mInner.getAddressPostalCode();
    }

    @Override
    public void setAddressPostalCode(String addressPostalCode) {
        mInner.setAddressPostalCode(addressPostalCode);
    }

    @Override
    public String getAddressCountry() {
        return mInner.getAddressCountry();
    }

    @Override
    public void setAddressCountry(String addressCountry) {
        mInner.setAddressCountry(addressCountry);
    }

    /**
     * Preordering id and link are forwarded through separate accessors.
     */
    @Override
    public String getPreorderingId() {
        return mInner.getPreorderingId();
    }

    @Override
    public void setPreorderingId(String id) {
        mInner.setPreorderingId(id);
    }

    @Override
    public String getPreorderingLink() {
        return mInner.getPreorderingLink();
    }

    @Override
    public void setPreorderingLink(String link) {
        mInner.setPreorderingLink(link);
    }

    /**
     * Unlike the other accessors, the name differs: this reads the inner getAstonMerchant value,
     * whose type must implement MerchantLocationAstonDetailsEntity for this return to compile, and
     * there is no matching setter.
     */
    @Override
    public MerchantLocationAstonDetailsEntity getAstonDetails() {
        return mInner.getAstonMerchant();
    }
}
