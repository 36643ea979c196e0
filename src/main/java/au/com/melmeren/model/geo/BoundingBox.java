package au.com.melmeren.model.geo;

import au.com.melmeren.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a rectangular region of latitude and longitude lines.
 * <p>
 * This is used to define a geographically aligned box. Each vertex of a {@link BoundingBox} can be
 * defined by a {@link #northEast} and {@link #southWest} vertices (the other vertices
 * being inferred from those two).
 */
public class BoundingBox extends Geometry implements Cloneable {
    /**
     * Constructs a new {@link BoundingBox} with {@link #northEast} and {@link #southWest} set to
     * (0, 0).
     */
    public BoundingBox() {
        // The default box is degenerate: both corners sit at (0, 0).
        this(0, 0, 0, 0);
    }

    /**
     * Constructs a new {@link BoundingBox} with {@link #northEast} set to
     * ({@code northEastLatitude}, {@code northEastLongitude}) and {@link #southWest} set to
     * ({@code southWestLatitude}, {@code southWestLongitude}).
     *
     * @param northEastLatitude  The latitude of the {@link #northEast} field
     * @param northEastLongitude The longitude of the {@link #northEast} field
     * @param southWestLatitude  The latitude of the {@link #southWest} field
     * @param southWestLongitude The longitude of the {@link #southWest} field
     */
    @SuppressWarnings("SameParameterValue")
    public BoundingBox(double northEastLatitude, double northEastLongitude,
                       double southWestLatitude, double southWestLongitude) {
        this(new Point(northEastLatitude, northEastLongitude),
                new Point(southWestLatitude, southWestLongitude));
    }

    /**
     * Constructs a new {@link BoundingBox} with {@link #northEast} and {@link #southWest} set to
     * the provided values.
     *
     * @param northEast The value to set {@link #northEast} to.
     * @param southWest The value to set {@link #southWest} to.
     */
    public BoundingBox(Point northEast, Point southWest) {
        // The corners are stored by reference, so later changes to the passed Points move this
        // box.
        this.northEast = northEast;
        this.southWest = southWest;
    }

    @Override
    public Object clone() {
        // A deep copy. Each corner is cloned, so the copy shares no Point instances with this box.
        return new BoundingBox((Point) northEast.clone(), (Point) southWest.clone());
    }

    /**
     * Iterates a freshly built list in the order NW, NE, SE, SW. The handler sets stop to true to
     * end early. Only the NE and SW entries are this box's own instances.
     */
    public void enumerateVertices(IPolygonal.IVertexHandler vertexHandler) {
        ValueHolder<Boolean> stop = new ValueHolder<>(false);
        for (Point v : this.getVertices()) {
            vertexHandler.handleVertex(v, stop);
            if (stop.getValue()) {
                break;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can equal a plain BoundingBox. A null corner
        // matches only a null corner.
        if (!(o instanceof BoundingBox)) return false;

        BoundingBox that = (BoundingBox) o;

        return !(northEast != null ? !northEast.equals(that.northEast) : that.northEast != null)
                && !(southWest != null ? !southWest.equals(that.southWest) : that.southWest != null);
    }

    /**
     * Gets the longitude of the {@link #northEast} vertex.
     *
     * @return The longitude of the {@link #northEast}.
     */
    public double getEast() {
        return northEast.getLongitude();
    }

    /**
     * Gets the latitude of the {@link #northEast} vertex.
     *
     * @return The latitude of the {@link #northEast}.
     */
    public double getNorth() {
        return northEast.getLatitude();
    }

    /**
     * Gets the {@link #northEast} vertex.
     *
     * @return The {@link #northEast}.
     */
    public Point getNorthEast() {
        return northEast;
    }

    /**
     * Gets the north west point of the rectangle.
     *
     * @return The north west {@link Point} of the rectangle.
     */
    public Point getNorthWest() {
        // Derived from both corners. For example, NE (10, 20) and SW (5, 15) give NW (10, 15). A
        // new Point is built on each call, so changing it leaves the box unchanged.
        return new Point(northEast.getLatitude(), southWest.getLongitude());
    }

    /**
     * Gets the latitude of the {@link #southWest} vertex.
     *
     * @return The latitude of the {@link #southWest}.
     */
    public double getSouth() {
        return southWest.getLatitude();
    }

    /**
     * Gets the south east point of the rectangle.
     *
     * @return The south east {@link Point} of the rectangle.
     */
    public Point getSouthEast() {
        // With NE (10, 20) and SW (5, 15), this gives SE (5, 20). A new instance is built on each
        // call.
        return new Point(southWest.getLatitude(), northEast.getLongitude());
    }

    /**
     * Gets the {@link #southWest} vertex.
     *
     * @return The {@link #southWest}.
     */
    public Point getSouthWest() {
        return southWest;
    }

    /**
     * Clockwise from the north-west corner. A new list is built on each call. The NE and SW
     * entries are the stored instances; NW and SE are new copies.
     */
    public List<Point> getVertices() {
        List<Point> vertices = new ArrayList<>();
        vertices.add(getNorthWest());
        vertices.add(getNorthEast());
        vertices.add(getSouthEast());
        vertices.add(getSouthWest());
        return vertices;
    }

    /**
     * Gets the longitude of the {@link #southWest} vertex.
     *
     * @return The longitude of the {@link #southWest}.
     */
    public double getWest() {
        return southWest.getLongitude();
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, in the same order, with the multiplier 31.
        int result = (northEast != null ? northEast.hashCode() : 0);
        result = 31 * result + (southWest != null ? southWest.hashCode() : 0);
        return result;
    }

    /**
     * Sets the {@link #northEast} to the specified vertex.
     *
     * @param northEast The value to set {@link #northEast} to.
     */
    public void setNorthEast(Point northEast) {
        this.northEast = northEast;
    }

    /**
     * Sets the {@link #southWest} to the specified vertex.
     *
     * @param southWest The value to set {@link #southWest} to.
     */
    public void setSouthWest(Point southWest) {
        this.southWest = southWest;
    }

    /**
     * The upper right (north east) vertex of the {@link BoundingBox}.
     */
    private Point northEast;

    /**
     * The lower left (south west) vertex of the {@link BoundingBox}.
     */
    private Point southWest;
}
