package au.com.melmeren.model.geo;

/**
 * Defines a {@link Polygonal} whose area extends along two {@link Point}'s.
 */
public final class LineString extends Polygonal {

    //region Constructor(s)
    /**
     * Creates an empty {@link LineString}.
     */
    public LineString() {
    }

    /**
     * Creates a new {@link LineString} using the start and end point {@link Point}'s.
     * The {@link Point}'s are added to the internal {@link Polygonal#vertices} collection.
     *
     * @param a The line's start point
     * @param b The line's end point
     */
    public LineString(Point a, Point b) {
        // Appends a, then b. The inherited list starts empty, so the line holds exactly these two
        // entries, even when they are equal.
        this.vertices.add(a);
        this.vertices.add(b);
    }
    //endregion

}
