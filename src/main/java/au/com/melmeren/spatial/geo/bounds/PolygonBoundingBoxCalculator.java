/*
 * Computes the latitude and longitude bounding box of a polygonal geometry from its vertices and
 * caches it on that geometry, so a geometry that already reports a box is not scanned again.
 */
package au.com.melmeren.spatial.geo.bounds;

import au.com.melmeren.geo.proximity.SpatialCalculator;
import au.com.melmeren.model.geo.BoundingBox;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygonal;

/**
 * A {@link BoundingBoxCalculator} which calculates bounding boxes for polygonal geometries.
 *
 */
public final class PolygonBoundingBoxCalculator extends BoundingBoxCalculator<Polygonal>
{
    /**
     * Constructs a new instance
     *
     * @param spatialCalculator
     *            the {@link SpatialCalculator} passed to the base calculator
     */
    protected PolygonBoundingBoxCalculator(final SpatialCalculator spatialCalculator)
    {
        super(spatialCalculator);
    }

    public BoundingBox computeBoundingBox(final Polygonal geometry)
    {
        // A non-null box from the geometry is returned unchanged, skipping the vertex scan.
        BoundingBox result = geometry.getBoundingBox();
        if (result == null)
        {
            double tmpNorth = 0;
            double tmpSouth = 0;
            double tmpEast = 0;
            double tmpWest = 0;
            boolean first = true;
            for (Point point : geometry.getVertices())
            {
                final double lat = point.getLatitude();
                final double lon = point.getLongitude();
                // The first vertex seeds all four edges and later vertices only widen them; for
                // vertices (lat 1, lon 2), (3, -1), (-2, 5) the box is north 3, east 5, south -2,
                // west -1.
                if (first)
                {
                    tmpNorth = lat;
                    tmpSouth = lat;
                    tmpEast = lon;
                    tmpWest = lon;
                    first = false;
                } else
                {
                    // An else-if is enough because, once seeded, south never exceeds north, so one
                    // value cannot be both below south and above north.
                    if (lat < tmpSouth)
                    {
                        tmpSouth = lat;
                    } else if (lat > tmpNorth)
                    {
                        tmpNorth = lat;
                    }

                    if (lon < tmpWest)
                    {
                        tmpWest = lon;
                    } else if (lon > tmpEast)
                    {
                        tmpEast = lon;
                    }
                }
            }
            // With no vertices the loop never runs and the box is all zeros, which is cached like
            // any other.
            result = new BoundingBox(tmpNorth, tmpEast, tmpSouth, tmpWest);
            geometry.setCachedBoundingBox(result);
        }
        return result;
    }
}
