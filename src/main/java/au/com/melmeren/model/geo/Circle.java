package au.com.melmeren.model.geo;

/**
 * A {@link Circle} defines a circular area on the surface of the Earth using a center point and
 * a radius.
 */
public class Circle extends Geometry {

    //region Constructor(s)
    /**
     * Constructs a new {@link Circle} using {@link #center} provided by
     * ({@code centerLatitude}, {@code centerLongitude}) and {@code radius} specified.
     *
     * @param centerLatitude  The latitude of {@link #center}
     * @param centerLongitude The longitude of {@link #center}
     * @param radius          The value to set {@link #radius} to.
     */
    public Circle(double centerLatitude, double centerLongitude, double radius) {
        this(new Point(centerLatitude, centerLongitude), radius);
    }

    /**
     * Constructs a new {@link Circle} using the specified {@code center} and {@code radius}.
     *
     * @param center The center of the circle.
     * @param radius The radius of the circle.
     */
    public Circle(Point center, double radius) {
        // The center is stored by reference, not copied.
        setCenter(center);
        setRadius(radius);
    }

    /**
     * Creates a new {@link Circle} using default parameters.
     */
    public Circle() {
        // The default circle's center is the shared Point.Origin instance itself. Changing that
        // Point through getCenter() changes Origin for everyone who uses it.
        this(Point.Origin, 0);
    }
    //endregion

    //region Method(s)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Circle)) return false;

        Circle circle = (Circle) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0. This matches
        // doubleToLongBits in hashCode.
        if (Double.compare(circle.radius, radius) != 0) return false;
        // A null center makes both equals and hashCode throw NullPointerException.
        return center.equals(circle.center);

    }

    /**
     * Gets the center of this circle.
     *
     * @return The center of this {@link Circle}.
     */
    public Point getCenter() {
        return center;
    }

    /**
     * Gets the radius of this circle.
     *
     * @return The radius of this {@link Circle}.
     */
    public double getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds the 64-bit pattern into 32 bits by XOR-ing its high and low halves.
        temp = Double.doubleToLongBits(radius);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + center.hashCode();
        return result;
    }
    //endregion

    //region Accessor(s)
    /**
     * Sets the {@link #center} to the specified point.
     *
     * @param center Sets the circle's center.
     */
    public void setCenter(Point center) {
        this.center = center;
    }

    /**
     * Sets the {@link #radius}.
     *
     * @param radius Sets the circle's radius.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }
    //endregion

    //region Class Field(s)
    private Point center;

    private double radius;
	//endregion
}
