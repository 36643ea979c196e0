package au.com.melmeren.geometry.algorithm.intersection;

import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.spatial.core.distance.GeoDistanceMeasure;

/**
 * Tests whether a point lies in or on a geometry.
 */
public class IntersectionChecker
{
    private final GeoDistanceMeasure measure = new GeoDistanceMeasure();

    public boolean intersects(Geometry geometry, Point point)
    {
        return measure.intersects(geometry, point);
    }
}
