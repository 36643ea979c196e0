/*
 * Checks geometry rules on small shapes near the origin: planar distance and segment math in
 * PlanarCalculator, the size test in GeometryClearance, polygon bounding boxes kept on the
 * polygon, and nearest and containing lookups in GeometryCollection. The square helper builds a
 * four-vertex polygon from one corner and a side length, so tests can make shapes of a chosen
 * size.
 */
package au.com.melmeren.spatial.geo.bounds;

import static org.junit.Assert.*;

import au.com.melmeren.geo.proximity.GeometryClearance;
import au.com.melmeren.geo.proximity.PlanarCalculator;
import au.com.melmeren.model.geo.BoundingBox;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygon;
import au.com.melmeren.spatial.core.distance.GeoDistanceMeasure;
import au.com.melmeren.spatial.geo.index.GeometryCollection;
import java.util.Arrays;
import org.junit.Test;

public class GeometryRulesTest {
    private final PlanarCalculator calc = new PlanarCalculator();

    /**
     * Corners run (lat,lon), (lat,lon+size), (lat+size,lon+size), (lat+size,lon), which is
     * counterclockwise with latitude as north, and the first corner is not repeated at the end.
     */
    private static Polygon square(double lat, double lon, double size) {
        Polygon p = new Polygon();
        p.setVertices(Arrays.asList(new Point(lat, lon), new Point(lat, lon + size),
                new Point(lat + size, lon + size), new Point(lat + size, lon)));
        return p;
    }

    @Test public void planarDistanceAndSegments() {
        // 0.01 degree of longitude on the equator is about 1113.2 metres, so distances come back
        // in metres; 0.5 is the tolerance.
        assertEquals(1113.2, calc.distance(new Point(0, 0), new Point(0, 0.01)), 0.5);
        Point a = new Point(0, 0), b = new Point(0, 0.02);
        // This point lies 0.01 above the middle of a-b, so its nearest point is inside the
        // segment; the next point lies 0.01 past end b on the same line, so its distance is
        // measured to b.
        assertEquals(1113.2, calc.distanceToSegment(new Point(0.01, 0.01), a, b), 0.5);
        assertEquals(1113.2, calc.distanceToSegment(new Point(0, 0.03), a, b), 0.5);
        // The two diagonals of the unit square cross at (0.5, 0.5).
        Point x = calc.segmentIntersection(new Point(0, 0), new Point(1, 1), new Point(0, 1), new Point(1, 0));
        assertEquals(0.5, x.getLatitude(), 1e-9);
        assertEquals(0.5, x.getLongitude(), 1e-9);
        // These lines would meet at (2.5, 2.5), which is beyond the end of the first segment, so
        // the result is null.
        assertNull(calc.segmentIntersection(new Point(0, 0), new Point(1, 1), new Point(2, 3), new Point(3, 2)));
    }

    @Test public void clearanceNeedsRoomAroundTheShape() {
        GeometryClearance clearance = new GeometryClearance();
        // A radius of 300 passes and 200 fails, so the limit lies between them; a point has no
        // extent and fails.
        assertTrue(clearance.isLargeEnough(new Circle(0, 0, 300)));
        assertFalse(clearance.isLargeEnough(new Circle(0, 0, 200)));
        // A square 0.001 degree wide fails, while one 0.1 degree wide passes.
        assertFalse(clearance.isLargeEnough(square(0, 0, 0.001)));
        assertTrue(clearance.isLargeEnough(square(0, 0, 0.1)));
        assertFalse(clearance.isLargeEnough(new Point(0, 0)));
    }

    @Test public void polygonBoundingBoxIsCachedOnThePolygon() {
        Polygon p = new Polygon();
        p.setVertices(Arrays.asList(new Point(-37.80, 144.95), new Point(-37.82, 144.99), new Point(-37.79, 144.97)));
        // The north-east corner takes the largest latitude and longitude over all vertices, and
        // south-west the smallest; each corner mixes values from different vertices (-37.79 and
        // 144.99 come from two points).
        BoundingBox box = new PolygonBoundingBoxCalculator(new PlanarCalculator()).computeBoundingBox(p);
        assertEquals(new Point(-37.79, 144.99), box.getNorthEast());
        assertEquals(new Point(-37.82, 144.95), box.getSouthWest());
        // assertSame shows the box is stored on the polygon as this very object.
        assertSame(box, p.getBoundingBox());
    }

    @Test public void collectionFindsNearestAndIntersecting() {
        GeometryCollection<Geometry> shapes = new GeometryCollection<>(new GeoDistanceMeasure());
        Polygon near = square(0, 0, 0.01);
        Circle far = new Circle(1, 1, 100);
        shapes.add(far);
        shapes.add(near);
        // (0.02, 0.02) is about 0.01 degree from the square's far corner and about 1 degree from
        // the circle's centre, so the square is nearest even though it was added second.
        assertSame(near, shapes.findNearest(new Point(0.02, 0.02)));
        // (0.005, 0.005) lies inside the square only; a lookup with no match, as at (0.5, 0.5),
        // returns null, not an empty list.
        assertEquals(Arrays.asList(near), shapes.findIntersecting(new Point(0.005, 0.005)));
        assertNull(shapes.findIntersecting(new Point(0.5, 0.5)));
    }
}
