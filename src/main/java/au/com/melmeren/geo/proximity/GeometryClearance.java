/*
 * Decides whether a geometry is big enough by testing it against a fixed clearance of 500 meters.
 * isLargeEnough dispatches on the concrete type: lines and points fail, circles pass when their
 * diameter reaches the clearance, and polygons and bounding boxes hand their vertex lists to
 * isClearOfSegments. That helper builds segments between consecutive vertices and measures each
 * vertex against every other segment with a PlanarCalculator, failing at the first distance under
 * the clearance.
 */
package au.com.melmeren.geo.proximity;

import au.com.melmeren.model.geo.BoundingBox;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.LineString;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether a geometry is large enough for optimal geometry processing
 */
public class GeometryClearance {

    private static final double CLEARANCE_METERS = 500;

    // True if no vertex lies within the clearance of a segment it does not belong to
    private boolean isClearOfSegments(List<Point> points) {
        PlanarCalculator calculator = new PlanarCalculator();
        List<Point[]> segments = new ArrayList<Point[]>();
        // Only consecutive pairs become segments; no segment joins the last vertex back to the
        // first, and fewer than two vertices yield none, so the check passes.
        for (int i = 0; i < points.size() - 1; ++i) {
            segments.add(new Point[] {points.get(i), points.get(i + 1)});
        }
        for (Point point : points) {
            for (Point[] segment : segments) {
                // Endpoints are matched by reference, so only the segment's own vertex objects are
                // skipped.
                if (!(point == segment[0] || point == segment[1])) {
                    double distance = calculator.distanceToSegment(point, segment[0], segment[1]);
                    if (distance < CLEARANCE_METERS) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean isLargeEnough(Geometry geometry) {
        if (geometry instanceof LineString || geometry instanceof Point) {
            return false;
        }
        if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon)geometry;
                return isClearOfSegments(polygon.getVertices());
        }
        if (geometry instanceof Circle) {
            Circle circle = (Circle)geometry;
            // Radius 240 gives diameter 480, below 500, so false; radius 250 gives exactly 500 and
            // passes.
            return !((circle.getRadius() * 2) < CLEARANCE_METERS);
        }
        if (geometry instanceof BoundingBox) {
            BoundingBox boundingBox = (BoundingBox)geometry;
            return isClearOfSegments(boundingBox.getVertices());
        }
        // Any other geometry type passes.
        return true;
    }
}
