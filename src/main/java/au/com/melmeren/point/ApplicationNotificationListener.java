package au.com.melmeren.point;

import android.location.Location;

import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.point.net.engine.BeaconInfo;
import au.com.melmeren.point.net.engine.ZoneInfo;

/**
 * Implement this interface to receive notifications when the service detects that
 * a {@link Fence} or beacon has been entered or exited.
 */
public interface ApplicationNotificationListener {
    /**
     * Callback method that fires when an fence in been checked into
     *
     * @param fence         The {@link Fence} that was checked into
     * @param zoneInfo      The fences associated {@link ZoneInfo}
     * @param triggerPoint  The {@link Location} where the check in occurred
     * @param dwellTimeOverride  Indicates the fence SDK auto-adjusted best dwell time
     */
    void onCheckIntoFence(Fence fence, ZoneInfo zoneInfo, Location triggerPoint, boolean dwellTimeOverride);

    /**
     * Callback method that fires when an fence in been checked out
     *
     * @param fence         The {@link Fence} that was checked out
     * @param zoneInfo      The fences associated {@link ZoneInfo}
     * @param dwellTime     the time spent in the fence in seconds
     */
    void onCheckedOutFromFence(Fence fence, ZoneInfo zoneInfo, int dwellTime);

    /**
     * Callback method that fires when an beacon in been checked into
     *
     * @param beacon         The {@link BeaconInfo} that was checked into
     * @param zoneInfo       The beacon's associated {@link ZoneInfo}
     * @param triggerPoint   The {@link Location} where the check in occurred
     * @param proximity      The beacon proximity that was triggered (usually used when using an iBeacon)
     * @param dwellTimeOverride   Indicates the beacon SDK auto-adjusted best dwell time
     */
    void onCheckIntoBeacon(BeaconInfo beacon, ZoneInfo zoneInfo, Location triggerPoint, Proximity proximity, boolean dwellTimeOverride);

    /**
     * Callback method that fires when an beacon in been checked out
     *
     * @param beacon          The {@link BeaconInfo} that was checked out of
     * @param zoneInfo        The beacon's associated {@link ZoneInfo}
     * @param dwellTime     the time spent at the beacon in seconds
     */
    void onCheckedOutFromBeacon(BeaconInfo beacon, ZoneInfo zoneInfo, int dwellTime);
}
