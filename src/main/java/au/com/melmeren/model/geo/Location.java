package au.com.melmeren.model.geo;

/**
 * Represents a location determined by the device.  A {@link Location} contains
 * a {@link #point}, the {@link #altitude} and the horizontal and vertical
 * accuracy of the point
 */
public class Location {
    /**
     * Returns the estimated horizontal accuracy of the location, in meters.
     *
     * @return Estimated horizontal accuracy of the location, in meters
     */
    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Returns the altitude if available, in meters above sea level
     *
     * @return Altitude, in meters above sea level
     */
    public float getAltitude() {
        return altitude;
    }

    /**
     * Returns the estimated vertical accuracy of the location, in meters.
     *
     * @return estimated vertical accuracy of the location, in meters.
     * @see #altitude
     */
    public double getAltitudeAccuracy() {
        return altitudeAccuracy;
    }

    public Point getPoint() {
        return point;
    }

    /**
     * Sets the estimated horizontal accuracy of the location, in meters.
     *
     * @param accuracy Estimated horizontal accuracy of the location, in meters.
     */
    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Sets the estimated altitude, measured in meters above the WGS 84 reference
     * ellipsoid.
     *
     * @param altitude Altitude, in meters above the WGS 84 reference ellipsoid.
     */
    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    /**
     * Sets the estimated vertical accuracy of the location, in meters.
     *
     * @param aAltitudeAccuracy The estimated vertical accuracy of the location, in meters.
     */
    public void setAltitudeAccuracy(double aAltitudeAccuracy) {
        this.altitudeAccuracy = aAltitudeAccuracy;
    }

    /**
     * Sets the new location
     *
     * @param point The new location.
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Location)) return false;

        Location location = (Location) o;

        // Equality compares point, altitude and accuracy only. Locations that differ only in
        // altitudeAccuracy are equal and hash alike.
        if (point != null ? !point.equals(location.point) : location.point != null) return false;
        if (Float.compare(location.altitude, altitude) != 0) return false;
        return Double.compare(location.accuracy, accuracy) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (point != null ? point.hashCode() : 0);
        // -0.0f and +0.0f both hash to 0 here, while equals tells them apart through
        // Float.compare. This is allowed, because unequal objects may share a hash.
        result = 31 * result + (altitude != +0.0f ? Float.floatToIntBits(altitude) : 0);
        temp = Double.doubleToLongBits(accuracy);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    //region Class Field(s)
    private Point point;

    /**
     * Defaults to 0 when never set. Nothing records whether an altitude was actually supplied.
     */
    private float altitude;

    private double accuracy;

    private double altitudeAccuracy;
	//endregion
}
