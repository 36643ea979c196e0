package au.com.melmeren.spatial.core.distance;

import au.com.melmeren.geo.proximity.PlanarCalculator;
import au.com.melmeren.model.geo.BoundingBox;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygon;
import au.com.melmeren.model.geo.Polygonal;
import au.com.melmeren.spatial.geo.relation.SpatialRelation;

import java.util.Collections;
import java.util.List;

/**
 * Relations between points, lines, circles, polygons and bounding boxes on a spherical Earth.
 * Distances are great-circle metres. Segment crossings and point-in-polygon tests work on the
 * latitude/longitude plane, which is close enough at fence scale.
 */
public class GeoDistanceMeasure implements DistanceMeasure<Geometry>, SpatialRelation<Geometry>
{
    private static final double EARTH_RADIUS = 6371008.8;

    /** Shapes closer than this many metres touch. */
    private static final double TOUCH = 0.01;

    private final PlanarCalculator planar = new PlanarCalculator();

    /**
     * Shortest distance in metres between the two shapes: 0 when they intersect, -1 when either is
     * null or empty.
     */
    @Override
    public double distance(Geometry a, Geometry b)
    {
        if (a instanceof Circle)
        {
            double d = distance(((Circle) a).getCenter(), b);
            return d < 0 ? d : Math.max(0, d - ((Circle) a).getRadius());
        }
        if (b instanceof Circle)
        {
            return distance(b, a);
        }
        List<Point> va = vertices(a);
        List<Point> vb = vertices(b);
        if (va.isEmpty() || vb.isEmpty())
        {
            return -1;
        }
        if (intersects(a, b))
        {
            return 0;
        }
        // Apart, the closest pair is a vertex of one shape and a segment of the other.
        return Math.min(distanceToPath(va, vb, isArea(b)), distanceToPath(vb, va, isArea(a)));
    }

    @Override
    public boolean intersects(Geometry a, Geometry b)
    {
        if (a instanceof Circle)
        {
            double d = distance(((Circle) a).getCenter(), b);
            return d >= 0 && d <= ((Circle) a).getRadius();
        }
        if (b instanceof Circle)
        {
            return intersects(b, a);
        }
        List<Point> va = vertices(a);
        List<Point> vb = vertices(b);
        if (va.isEmpty() || vb.isEmpty())
        {
            return false;
        }
        return touches(va, vb, isArea(b)) || touches(vb, va, isArea(a)) || crosses(va, isArea(a), vb, isArea(b));
    }

    /**
     * Circles, polygons and bounding boxes hold shapes; a point is within a point or line it
     * touches.
     */
    @Override
    public boolean within(Geometry a, Geometry b)
    {
        List<Point> va = vertices(a);
        if (va.isEmpty() || vertices(b).isEmpty())
        {
            return false;
        }
        double reach = a instanceof Circle ? ((Circle) a).getRadius() : 0;
        if (b instanceof Circle)
        {
            for (Point p : va)
            {
                if (angle(p, ((Circle) b).getCenter()) * EARTH_RADIUS + reach > ((Circle) b).getRadius())
                {
                    return false;
                }
            }
            return true;
        }
        if (!isArea(b))
        {
            return a instanceof Point && intersects(a, b);
        }
        List<Point> ring = vertices(b);
        if (a instanceof Circle)
        {
            Point center = ((Circle) a).getCenter();
            return contains(ring, center) && distanceToPath(center, ring, true) >= reach;
        }
        for (Point p : va)
        {
            if (!contains(ring, p))
            {
                return false;
            }
        }
        return !crosses(va, isArea(a), ring, true);
    }

    private static List<Point> vertices(Geometry g)
    {
        if (g instanceof Point)
        {
            return Collections.singletonList((Point) g);
        }
        if (g instanceof Circle)
        {
            return Collections.singletonList(((Circle) g).getCenter());
        }
        if (g instanceof Polygonal && ((Polygonal) g).getVertices() != null)
        {
            return ((Polygonal) g).getVertices();
        }
        if (g instanceof BoundingBox)
        {
            return ((BoundingBox) g).getVertices();
        }
        return Collections.emptyList();
    }

    private static boolean isArea(Geometry g)
    {
        return g instanceof Polygon || g instanceof BoundingBox;
    }

    /**
     * Number of segments: consecutive pairs, plus the closing one for an area.
     */
    private static int segmentCount(List<Point> points, boolean closed)
    {
        return points.size() < 2 ? 0 : closed ? points.size() : points.size() - 1;
    }

    /**
     * True when a point lies inside the area, or within TOUCH of its outline.
     */
    private boolean touches(List<Point> points, List<Point> shape, boolean area)
    {
        for (Point p : points)
        {
            if (area && contains(shape, p) || distanceToPath(p, shape, area) <= TOUCH)
            {
                return true;
            }
        }
        return false;
    }

    private boolean crosses(List<Point> a, boolean closedA, List<Point> b, boolean closedB)
    {
        int na = segmentCount(a, closedA);
        int nb = segmentCount(b, closedB);
        for (int i = 0; i < na; i++)
        {
            for (int j = 0; j < nb; j++)
            {
                if (planar.segmentIntersection(a.get(i), a.get((i + 1) % a.size()), b.get(j), b.get((j + 1) % b.size())) != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Even-odd ray casting along the latitude of the point.
     */
    private static boolean contains(List<Point> ring, Point p)
    {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++)
        {
            Point a = ring.get(i);
            Point b = ring.get(j);
            if ((a.getLatitude() > p.getLatitude()) != (b.getLatitude() > p.getLatitude())
                    && p.getLongitude() < a.getLongitude() + (b.getLongitude() - a.getLongitude())
                    * (p.getLatitude() - a.getLatitude()) / (b.getLatitude() - a.getLatitude()))
            {
                inside = !inside;
            }
        }
        return inside;
    }

    private static double distanceToPath(List<Point> points, List<Point> path, boolean closed)
    {
        double best = Double.MAX_VALUE;
        for (Point p : points)
        {
            best = Math.min(best, distanceToPath(p, path, closed));
        }
        return best;
    }

    private static double distanceToPath(Point p, List<Point> path, boolean closed)
    {
        if (path.size() == 1)
        {
            return angle(p, path.get(0)) * EARTH_RADIUS;
        }
        double best = Double.MAX_VALUE;
        for (int i = 0, n = segmentCount(path, closed); i < n; i++)
        {
            best = Math.min(best, distanceToSegment(p, path.get(i), path.get((i + 1) % path.size())));
        }
        return best;
    }

    /**
     * Great-circle distance from p to the arc from s to e: the cross-track distance when p's foot
     * falls on the arc, otherwise the distance to the nearer end.
     */
    private static double distanceToSegment(Point p, Point s, Point e)
    {
        double d13 = angle(s, p);
        double d12 = angle(s, e);
        double delta = bearing(s, p) - bearing(s, e);
        if (d12 == 0 || Math.cos(delta) <= 0)
        {
            return d13 * EARTH_RADIUS;
        }
        double crossTrack = Math.asin(Math.sin(d13) * Math.sin(delta));
        double alongTrack = Math.acos(Math.min(1, Math.cos(d13) / Math.cos(crossTrack)));
        return alongTrack > d12 ? angle(e, p) * EARTH_RADIUS : Math.abs(crossTrack) * EARTH_RADIUS;
    }

    /**
     * Central angle in radians between two points (haversine).
     */
    private static double angle(Point a, Point b)
    {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Initial bearing in radians from a to b, clockwise from north.
     */
    private static double bearing(Point a, Point b)
    {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        return Math.atan2(Math.sin(dLon) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon));
    }
}
