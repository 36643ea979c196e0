/*
 * Persisted settings contract covering the session id and key, the push token, cache and location
 * expiry, and the tutorial and check-in flags. It also stores the hands-free state and last
 * merchant, the AstonClub token, the default card, the merchant limit and the selected location.
 * Most values have a getter and a setter. The session values also have exists and clear methods,
 * and two reset methods cover user data and everything.
 */
package com.dradatix.tidy.domain.interfaces;

public interface Preferences {

    void setSessionId(String value);

    void setSessionKey(String value);

    String getSessionId();

    String getSessionKey();

    boolean sessionIdExists();

    boolean sessionKeyExists();

    void clearSessionId();

    void clearSessionKey();

    String getGcmToken();

    void setGcmToken(String token);

    boolean isCacheExpired();

    boolean isLocationExpired();

    void setCacheRefreshed();

    void clearAllUser();

    void clearAll();

    boolean hasRunTutorial();

    void setHasRunTutorial(boolean value);

    boolean hasActiveCheckIn();

    void setHasActiveCheckIn(boolean value);

    String getLastMerchantIdInHandsFree();

    void setLastMerchantIdInHandsFree(String merchantId);

    boolean isHandsFreeEnabled();

    void setHandsFree(boolean value);

    String getAstonToken();

    void setAstonToken(String token);

    String getDefaultCardId();

    void setDefaultCardId(String cardId);

    boolean hasMerchantLimit();

    void setMerchantLimit(boolean value);

    boolean hasMultipleLocations();

    void setHasMultipleLocations(boolean value);

    String getLocationId();

    void setLocationId(String locationId);
}
