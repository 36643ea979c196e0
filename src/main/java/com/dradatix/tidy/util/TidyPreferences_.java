/*
 * Wraps the private SharedPreferences file "TidyPreferences" in a SharedPreferencesHelper. Each
 * method returns a typed field bound to one key, whose get() yields the given default while the
 * key is absent. Strings default to "", the two timestamps to 0, and the flags to false.
 */
package com.dradatix.tidy.util;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * One field per TidyPreferences method, keyed by the method name, in the shared file
 * "TidyPreferences".
 */
public final class TidyPreferences_
    extends SharedPreferencesHelper
{

    public TidyPreferences_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        super(context.getSharedPreferences("TidyPreferences", 0));
    }

    public StringPrefField sessionId() {
        // Key names are what gets stored on disk, so renaming one leaves earlier values unreadable
        // under the new name.
        return stringField("sessionId", "");
    }

    public StringPrefField sessionKey() {
        return stringField("sessionKey", "");
    }

    public StringPrefField gcmToken() {
        return stringField("gcmToken", "");
    }

    public LongPrefField cacheRefreshedAt() {
        // The default of 0 makes PreferencesImpl treat a cache that was never refreshed as
        // expired.
        return longField("cacheRefreshedAt", 0L);
    }

    public StringPrefField locationId() {
        return stringField("locationId", "");
    }

    public LongPrefField locationSetAt() {
        // The location timestamp follows the same default rule.
        return longField("locationSetAt", 0L);
    }

    public BooleanPrefField hasRunTutorial() {
        return booleanField("hasRunTutorial", false);
    }

    public BooleanPrefField hasActiveCheckIn() {
        return booleanField("hasActiveCheckIn", false);
    }

    public StringPrefField lastMerchantIdInHandsFree() {
        return stringField("lastMerchantIdInHandsFree", "");
    }

    public BooleanPrefField handsFreeEnabled() {
        return booleanField("handsFreeEnabled", false);
    }

    public StringPrefField astonToken() {
        return stringField("astonToken", "");
    }

    public StringPrefField defaultCardId() {
        return stringField("defaultCardId", "");
    }

    public BooleanPrefField merchantLimit() {
        return booleanField("merchantLimit", false);
    }

    public BooleanPrefField hasMultipleLocations() {
        return booleanField("hasMultipleLocations", false);
    }

}
