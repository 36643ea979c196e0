package au.com.melmeren.point.beacon;

import android.location.Location;

import au.com.melmeren.rules.model.trigger.BeaconModel;

import java.util.Collection;

/**
 * Handles checkIn / checkOut events for the {@link BlueDotBLEService} class.
 */
public interface BeaconDiscoveryListener {

    /**
     * Sent when BlueDotBLEService detects a set of beacons.
     * @param beaconModel A set of beacon checked into
     */
    void onCheckIn(Collection<BeaconModel> beaconModel, Location location);

    /**
     * Sent when BlueDotBLEService stops detecting a set of beacons.
     * @param beaconModel A set of beacon checked out of
     */
    void onCheckOut(Collection<BeaconModel> beaconModel, Location location);
}
