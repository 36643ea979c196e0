/*
 * Holds a zone's id, name and enabled flag, plus the beacons and fences seen in it. Identity is
 * the zone id compared without regard to case, so ids that differ only in case count as one zone
 * in sets and maps. The beacon and fence sets start as null and are created by the first add.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.application.model.geo.Fence;

import java.util.HashSet;
import java.util.Set;

public class ZoneInfo {

    private String zoneName;
    private String description;
    private String zoneId;
    private boolean enabled = true;
    private Set<BeaconInfo> beacons;
    private Set<Fence> fences;
    private boolean checkout = false;

    public ZoneInfo() {

    }
    public ZoneInfo(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Deduplicates by id rather than by BeaconInfo equality. It is called only from addBeacon,
     * after the set exists; containsFence follows the same rule for fences.
     */
    private boolean containsBeacon(BeaconInfo beaconInfo) {
        for (BeaconInfo info : beacons) {
            if (info.getId().equals(beaconInfo.getId())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsFence(Fence fence) {
        for (Fence f : fences) {
            if (f.getID().equals(fence.getID())) {
                return true;
            }
        }
        return false;
    }

    protected void addBeacon(BeaconInfo beaconInfo) {
        if (beacons == null) {
            beacons = new HashSet<>();
        }
        if (!containsBeacon(beaconInfo)) {
            beacons.add(beaconInfo);
        }
    }

    protected void addFence(Fence fence) {
        if (fences == null) {
            fences = new HashSet<>();
        }
        if (!containsFence(fence)) {
            fences.add(fence);
        }
    }

    protected void disableZone() {
        enabled = false;
    }

    @Override
    public boolean equals(Object o) {
        // The argument is cast without a type check, and this object's zoneId must not be null.
        return zoneId.equalsIgnoreCase(((ZoneInfo) o).zoneId);
    }

    @Override
    public int hashCode() {
        if (zoneId == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < zoneId.length(); i++) {
            // Passing each character through upper and then lower case keeps the hash consistent
            // with equalsIgnoreCase: "AB" and "ab" both hash to 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(zoneId.charAt(i)));
        }
        return h;
    }

    /**
     * The zone id for this Zone Info
     * @return The id for this Zone Info
     */
    public String getZoneId() {
        return zoneId;
    }

    /**
     * The zone name for this Zone Info
     * @return The name for this Zone Info
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     * Returns if the zone is enabled
     *
     * @return true if the zone is enabled, false otherwise
     */
    protected boolean isZoneEnabled() {
        return enabled;
    }

    protected void setCheckOut(boolean checkout) {
        this.checkout = checkout;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
