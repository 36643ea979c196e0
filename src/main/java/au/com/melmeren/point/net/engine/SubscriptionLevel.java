package au.com.melmeren.point.net.engine;

/**
 * Location update levels, from most accurate to none.
 */
enum SubscriptionLevel {
    SUBSCRIBED_TO_GPS,
    SUBSCRIBED_TO_GPS_BALANCED_ACCURACY,
    SUBSCRIBED_TO_BALANCED_POWER,
    SUBSCRIBED_TO_NONE
}
