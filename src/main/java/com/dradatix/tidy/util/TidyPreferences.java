package com.dradatix.tidy.util;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Stored values behind PreferencesImpl. The two times are System.currentTimeMillis() values, 0 when
 * never set.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface TidyPreferences {

    String sessionId();

    String sessionKey();

    String gcmToken();

    long cacheRefreshedAt();

    String locationId();

    long locationSetAt();

    boolean hasRunTutorial();

    boolean hasActiveCheckIn();

    String lastMerchantIdInHandsFree();

    boolean handsFreeEnabled();

    String astonToken();

    String defaultCardId();

    boolean merchantLimit();

    boolean hasMultipleLocations();
}
