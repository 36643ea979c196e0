package au.com.melmeren.geo.proximity;

import au.com.melmeren.util.ValueHolder;
import au.com.melmeren.model.geo.Point;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base geographic calculation logic
 */
public abstract class SpatialCalculator {

    abstract public double distance(Point location1, Point location2);
    abstract public double distanceToSegment(Point location, Point segmentStart, Point segmentEnd);
    abstract public Point destinationPoint(Point startPoint, double bearing, double distance);
    abstract public Point segmentIntersection(Point segment1Start, Point segment1End, Point segment2Start, Point segment2End);

    private static final Map<Class<? extends SpatialCalculator>,SpatialCalculator> instances = new HashMap<Class<? extends SpatialCalculator>,SpatialCalculator>();

    /**
     * Visit all segments of a line/polygon
     * @param points List of points to process
     * @param visitor SegmentVisitor for uniform processing across different SpatialCalculator impls
     * @param closed True to also visit the closing segment from the last point to the first
     */
    public void forEachSegment(List<Point> points, SegmentVisitor visitor, boolean closed) {
        ValueHolder<Boolean> stop = new ValueHolder<Boolean>(false);
        Point firstPoint = null;
        Point previousPoint = null;
        Point lastPoint = null;
        for (Point currentPoint : points) {
            if (firstPoint == null) {
                firstPoint = currentPoint;
            }
            else {
                // Segments are visited only from the second point on, each paired with the point
                // before it.
                visitor.visit(previousPoint, currentPoint, stop);
            }
            lastPoint = currentPoint;
            // The visitor sets stop to end the walk early; it is checked after every visit, so no
            // later segment is seen.
            if (stop.get()) {
                break;
            }
            previousPoint = currentPoint;
        }
        if (closed) {
            // An empty list or an earlier stop skips the closing segment; a single point gets one
            // closing visit from that point to itself.
            if (firstPoint == null || lastPoint == null || stop.get()) {
                return;
            }
            visitor.visit(lastPoint, firstPoint, stop);
        }
    }

}
