package au.com.melmeren.spatial.geo.bounds;

import au.com.melmeren.geo.proximity.SpatialCalculator;
import au.com.melmeren.model.geo.BoundingBox;

/**
 * Computes the {@link BoundingBox} of a geometry type.
 *
 * @param <T> the geometry type
 */
public abstract class BoundingBoxCalculator<T>
{
    protected final SpatialCalculator spatialCalculator;

    protected BoundingBoxCalculator(final SpatialCalculator spatialCalculator)
    {
        this.spatialCalculator = spatialCalculator;
    }

    public abstract BoundingBox computeBoundingBox(T geometry);
}
