package au.com.melmeren.spatial.core.index;

import au.com.melmeren.model.geo.Geometry;

import java.util.Collection;

/**
 * A searchable set of geometries. The find methods skip geometries the filter rejects.
 *
 * @param <T> the geometry type
 */
public interface SpatialIndex<T extends Geometry> extends Iterable<T>
{
    int size();

    void setGeometryFilter(GeometryFilter filter);

    void add(T geometry);

    void clear();

    /**
     * @return the geometries intersecting the input, or null if none does
     */
    Collection<T> findIntersecting(Geometry geometry);

    /**
     * @return the geometries sharing some area with the input, or null if none does
     */
    Collection<T> findOverlapping(Geometry geometry);

    Collection<T> findWithin(Geometry geometry);

    /**
     * @return the geometry closest to the input, or null if there is none
     */
    T findNearest(Geometry geometry);
}
