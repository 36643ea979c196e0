/*
 * Callback for a zone model and for subscription level changes.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.rules.model.zone.ZoneModel;

interface ZoneCallback {
    void onZone(ZoneModel zoneModel);
    void onZoneChange(SubscriptionLevel subscriptionLevel);
}
