package au.com.melmeren.model.geo;

/**
 * Represents a location point on the WGS84 geoid (geographic coordinate system).
 * <p>
 * A {@link Point} is a geometric location defined by two values – a latitude and a longitude.
 * </p>
 */
public class Point extends Geometry implements Cloneable {
    //region Constructor(s)
    /**
     * Creates a {@link Point} using the specified latitude and longitude values.
     *
     * @param latitude  The latitude of this point.
     * @param longitude The longitude of this point.
     */
    public Point(double latitude, double longitude) {
        // Unlike setLongitude, the constructor does not reduce the longitude. new Point(0, 370)
        // keeps 370.
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Creates a default point.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public Point() {
        this(0, 0);
    }
    //endregion

    //region Method(s)
    @Override
    public Object clone() {
        //noinspection SuspiciousNameCombination
        return new Point(this.latitude, this.longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;

        Point point = (Point) o;

        if (Double.compare(point.latitude, latitude) != 0) return false;
        return Double.compare(point.longitude, longitude) == 0;

    }

    /**
     * Gets the latitude component of this point.
     *
     * @return The latitude.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Gets the longitude component of this point.
     *
     * @return The longitude.
     */
    public double getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        long temp = Double.doubleToLongBits(this.longitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
    //endregion

    //region Accessor(s)
    /**
     * Sets the latitude component of this point.
     *
     * @param latitude The latitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets the longitude component of this point.
     *
     * @param longitude The longitude.
     */
    public void setLongitude(double longitude) {
        // Java's % keeps the sign of the dividend. 370 becomes 10, -370 becomes -10, 720 becomes
        // 0, and exactly 360 is kept as 360.
        this.longitude = (longitude != 360.0 ? longitude % 360 : longitude);
    }
    //endregion

    //region Class Field(s)
    public static final Point Origin = new Point(0, 0);

    private double longitude;

    private double latitude;
    //endregion
}
