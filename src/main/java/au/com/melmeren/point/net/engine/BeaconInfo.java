/*
 * Mutable description of a beacon: id, name, description, location, MAC address, range and
 * transmit power. Every field has a setter, but only id has a getter in this class.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.model.geo.Point;

/**
 * Public description of a beacon, as reported to the application.
 */
public class BeaconInfo {

    private String id;
    private String name;
    private String description;
    private Point location;
    private String macAddress;
    /**
     * range and txPower are ints and stay 0 until set.
     */
    private int range;
    private int txPower;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }
}
