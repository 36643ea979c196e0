/*
 * Maps the Preferences interface onto TidyPreferences_ fields, so each getter and setter is one
 * read or write of a named key. The two expiry checks compare the current time with timestamps
 * written by setCacheRefreshed and setLocationId. clearAllUser removes the user keys one by one,
 * while clearAll empties the whole store.
 */
package com.dradatix.tidy.util;

import com.dradatix.tidy.domain.interfaces.Preferences;

/**
 * Preferences over the TidyPreferences store. The merchant cache and the selected location expire
 * a fixed time after they were last refreshed or set.
 */
public class PreferencesImpl implements Preferences {

    /**
     * 24 hours, which is 86,400,000 ms.
     */
    private static final long CACHE_EXPIRY_MS = 24 * 60 * 60 * 1000L;
    /**
     * One hour, which is 3,600,000 ms.
     */
    private static final long LOCATION_EXPIRY_MS = 60 * 60 * 1000L;

    private final TidyPreferences_ mPrefs;

    public PreferencesImpl(TidyPreferences_ prefs) {
        mPrefs = prefs;
    }

    @Override
    public void setSessionId(String value) {
        mPrefs.sessionId().put(value);
    }

    @Override
    public void setSessionKey(String value) {
        mPrefs.sessionKey().put(value);
    }

    @Override
    public String getSessionId() {
        // Returns "" when the key is absent, since that is the default in TidyPreferences_;
        // sessionIdExists tells an empty value apart from a missing one.
        return mPrefs.sessionId().get();
    }

    @Override
    public String getSessionKey() {
        return mPrefs.sessionKey().get();
    }

    @Override
    public boolean sessionIdExists() {
        // True whenever the key is stored, even if its value is "".
        return mPrefs.sessionId().exists();
    }

    @Override
    public boolean sessionKeyExists() {
        return mPrefs.sessionKey().exists();
    }

    @Override
    public void clearSessionId() {
        mPrefs.sessionId().remove();
    }

    @Override
    public void clearSessionKey() {
        mPrefs.sessionKey().remove();
    }

    @Override
    public String getGcmToken() {
        return mPrefs.gcmToken().get();
    }

    @Override
    public void setGcmToken(String token) {
        mPrefs.gcmToken().put(token);
    }

    @Override
    public boolean isCacheExpired() {
        // A time that was never set reads as 0, so the difference is huge and the cache counts as
        // expired. The test is strict, so a gap of exactly 24 hours is not yet expired.
        return System.currentTimeMillis() - mPrefs.cacheRefreshedAt().get() > CACHE_EXPIRY_MS;
    }

    @Override
    public boolean isLocationExpired() {
        // Follows the same rule as the cache, with a one-hour limit; a missing locationSetAt reads
        // as 0 and so counts as expired.
        return System.currentTimeMillis() - mPrefs.locationSetAt().get() > LOCATION_EXPIRY_MS;
    }

    @Override
    public void setCacheRefreshed() {
        mPrefs.cacheRefreshedAt().put(System.currentTimeMillis());
    }

    /**
     * Drops what belongs to the signed-in user; device values (push token, tutorial, hands-free
     * switch) stay.
     */
    @Override
    public void clearAllUser() {
        // Removed keys fall back to their defaults, so afterwards both expiry checks report
        // expired. hasMultipleLocations is not removed here either.
        clearSessionId();
        clearSessionKey();
        mPrefs.astonToken().remove();
        mPrefs.defaultCardId().remove();
        mPrefs.hasActiveCheckIn().remove();
        mPrefs.merchantLimit().remove();
        mPrefs.lastMerchantIdInHandsFree().remove();
        mPrefs.locationId().remove();
        mPrefs.locationSetAt().remove();
        mPrefs.cacheRefreshedAt().remove();
    }

    @Override
    public void clearAll() {
        // Unlike clearAllUser, this also drops the push token, the tutorial flag and the
        // hands-free switch.
        mPrefs.clear();
    }

    @Override
    public boolean hasRunTutorial() {
        return mPrefs.hasRunTutorial().get();
    }

    @Override
    public void setHasRunTutorial(boolean value) {
        mPrefs.hasRunTutorial().put(value);
    }

    @Override
    public boolean hasActiveCheckIn() {
        // False when the key was never set or after clearAllUser.
        return mPrefs.hasActiveCheckIn().get();
    }

    @Override
    public void setHasActiveCheckIn(boolean value) {
        mPrefs.hasActiveCheckIn().put(value);
    }

    @Override
    public String getLastMerchantIdInHandsFree() {
        return mPrefs.lastMerchantIdInHandsFree().get();
    }

    @Override
    public void setLastMerchantIdInHandsFree(String merchantId) {
        mPrefs.lastMerchantIdInHandsFree().put(merchantId);
    }

    @Override
    public boolean isHandsFreeEnabled() {
        return mPrefs.handsFreeEnabled().get();
    }

    @Override
    public void setHandsFree(boolean value) {
        mPrefs.handsFreeEnabled().put(value);
    }

    @Override
    public String getAstonToken() {
        return mPrefs.astonToken().get();
    }

    @Override
    public void setAstonToken(String token) {
        mPrefs.astonToken().put(token);
    }

    @Override
    public String getDefaultCardId() {
        return mPrefs.defaultCardId().get();
    }

    @Override
    public void setDefaultCardId(String cardId) {
        mPrefs.defaultCardId().put(cardId);
    }

    @Override
    public boolean hasMerchantLimit() {
        // Reads the merchantLimit key, which is false when never set.
        return mPrefs.merchantLimit().get();
    }

    @Override
    public void setMerchantLimit(boolean value) {
        mPrefs.merchantLimit().put(value);
    }

    @Override
    public boolean hasMultipleLocations() {
        return mPrefs.hasMultipleLocations().get();
    }

    @Override
    public void setHasMultipleLocations(boolean value) {
        mPrefs.hasMultipleLocations().put(value);
    }

    @Override
    public String getLocationId() {
        return mPrefs.locationId().get();
    }

    /**
     * Also restarts the location's expiry time.
     */
    @Override
    public void setLocationId(String locationId) {
        mPrefs.locationId().put(locationId);
        // isLocationExpired reads only this timestamp, never the id.
        mPrefs.locationSetAt().put(System.currentTimeMillis());
    }
}
