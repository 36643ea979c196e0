/*
 * Mutable holder describing one location event: the fix, the proximity, the beacon or fence
 * involved, its zone info, and ids, names and a label kept as plain strings. Every field starts
 * null and is set only through its setter. Zone id and name are not stored separately but read
 * through zoneInfo.
 */
package au.com.melmeren.point.net.engine;

import android.location.Location;

import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.application.model.geo.Fence;

class LocationState {

    // instance variables
    private Location location;
    private Proximity proximity;
    private Beacon beacon;
    private Fence fence;
    private ZoneInfo zoneInfo;
    private String fenceName;
    private String label;
    private String fenceId;
    private String beaconId;

    public Fence getFence() {
        return fence;
    }

    public void setFence(Fence fence) {
        this.fence = fence;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Proximity getProximity() {
        return proximity;
    }

    public void setProximity(Proximity proximity) {
        this.proximity = proximity;
    }

    public ZoneInfo getZoneInfo() {
        return zoneInfo;
    }

    public void setZoneInfo(ZoneInfo zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns null when no zone info has been set, instead of throwing.
     */
    public String getZoneId() {
        String value = null;

        if (zoneInfo != null) {
            value = zoneInfo.getZoneId();
        }

        return value;
    }

    /**
     * Like getZoneId, this returns null until setZoneInfo has been called.
     */
    public String getZoneName() {
        String value = null;

        if (zoneInfo != null) {
            value = zoneInfo.getZoneName();
        }

        return value;
    }
}
