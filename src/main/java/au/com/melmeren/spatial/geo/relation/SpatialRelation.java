package au.com.melmeren.spatial.geo.relation;

import au.com.melmeren.model.geo.Geometry;

/**
 * Spatial predicates and distance between geometries. The parameters are plain Geometry so that a
 * SpatialRelation&lt;?&gt; serves any geometry type.
 *
 * @param <T> the geometry type served
 */
public interface SpatialRelation<T extends Geometry>
{
    boolean intersects(Geometry a, Geometry b);

    /**
     * True when a lies entirely inside b.
     */
    boolean within(Geometry a, Geometry b);

    double distance(Geometry a, Geometry b);
}
