package au.com.melmeren.point.beacon;

import au.com.melmeren.application.model.Proximity;

/**
 * A beacon seen during a discovery window: its address and signal strength. Beacons with the same
 * address are equal.
 */
class DiscoveredBeacon {

    private final String address;
    private final int rssi;

    DiscoveredBeacon(String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    String getAddress() {
        return address;
    }

    /**
     * Estimates the distance from the signal strength, with txPower the beacon's signal strength
     * at 1 m (log-distance path loss, exponent 2): under 0.5 m is immediate, under 4 m near.
     */
    Proximity getProximity(int txPower) {
        if (rssi == 0) {
            return Proximity.Unknown;
        }
        double meters = Math.pow(10, (txPower - rssi) / 20.0);
        if (meters < 0.5) {
            return Proximity.Immediate;
        }
        return meters < 4 ? Proximity.Near : Proximity.Far;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DiscoveredBeacon && address.equalsIgnoreCase(((DiscoveredBeacon) o).address);
    }

    @Override
    public int hashCode() {
        return address.toUpperCase().hashCode();
    }
}
