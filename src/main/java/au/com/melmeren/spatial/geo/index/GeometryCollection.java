package au.com.melmeren.spatial.geo.index;

import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.spatial.core.index.GeometryFilter;
import au.com.melmeren.spatial.core.index.SpatialIndex;
import au.com.melmeren.spatial.geo.relation.SpatialRelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of Geometry Objects.
 * 
 *
 * @param <TG>
 *            the generic type
 */
public class GeometryCollection<TG extends Geometry> implements SpatialIndex<TG>
{
    /** Collection of Geometry Objects. */
    private List<TG> geometries = new ArrayList<TG>();

    /** An optional filter to filter what objects get into the query. */
    private GeometryFilter filter = null;

    /** A spatial relation. */
    private final SpatialRelation<?> relation;

    /**
     * Constructs a new Geometry Collection.
     *
     * @param relation
     *            the {@link SpatialRelation}
     */
    public GeometryCollection(final SpatialRelation<?> relation)
    {
        this.relation = relation;
    }

    /**
     * The total number of geometries indexed.
     *
     * @return the number of geometries indexed
     */
    @Override
    public int size()
    {
        return geometries.size();
    }

    /**
     * Apply a {@link GeometryFilter} to this collection.
     *
     * @param spatialFilter
     *            the filter
     */
    @Override
    public void setGeometryFilter(GeometryFilter spatialFilter)
    {
        this.filter = spatialFilter;
    }

    /**
     * Add a geometry to the collection.
     *
     * @param geometry
     *            the geometry
     */
    @Override
    public void add(TG geometry)
    {
        // Duplicates are kept, and size counts every add.
        geometries.add(geometry);
    }

    /**
     * Collection of geometries that intersect the input geometry.
     *
     * @param geometry
     *            the geometry
     * @return the collection, or <code>null</code> if none matches
     */
    @Override
    public Collection<TG> findIntersecting(Geometry geometry)
    {
        // This stays null until the first match, so callers get null, not an empty list, when
        // nothing intersects.
        List<TG> array = null;

        for (TG x : geometries)
        {
            // The filter applies to every query. With no filter set, every geometry is considered.
            if (filter != null && !filter.isGeometryRequiredToBeProcessed(x))
            {
                continue;
            }
            if (relation.intersects(x, geometry))
            {
                if (array == null)
                {
                    array = new ArrayList<>();
                }
                array.add(x);
            }
        }
        return array;
    }

    /**
     * Geometries that share some area with the input geometry: the intersection test, with the
     * same null result when none matches.
     */
    @Override
    public Collection<TG> findOverlapping(Geometry geometry)
    {
        return findIntersecting(geometry);
    }

    /**
     * Remove all geometries from the collection.
     */
    @Override
    public void clear()
    {
        geometries.clear();
    }

    /**
     * Collection of geometries that are entirely located within the input geometry.
     *
     * @param geometry
     *            the geometry
     * @return the collection
     */
    @Override
    public Collection<TG> findWithin(Geometry geometry)
    {
        // Results go into a HashSet, so geometries equal by equals appear once and insertion order
        // is lost. Unlike findIntersecting, this returns an empty set rather than null.
        Collection<TG> array = new HashSet<TG>();
        for (TG x : geometries)
        {
            if (filter != null && !filter.isGeometryRequiredToBeProcessed(x))
            {
                continue;
            }
            if (relation.within(x, geometry))
            {
                array.add(x);
            }
        }
        return array;
    }

    /**
     * The closest object to the input geometry.
     *
     * @param geometry
     *            the geometry
     * @return the closest geometry, or <code>null</code> if there is none
     */
    @Override
    public TG findNearest(Geometry geometry)
    {
        boolean first = true;
        TG foundObject = null;
        double bestDistance = 0;

        for (TG x : geometries)
        {
            if (filter != null)
            {
                if (!filter.isGeometryRequiredToBeProcessed(x))
                {
                    continue;
                }
            }
            // Distances are compared by magnitude, so a negative value from the relation ranks by
            // its absolute size.
            double distance = Math.abs(relation.distance(x, geometry));
            if (first)
            {
                foundObject = x;
                bestDistance = distance;
                first = false;
            } else
            {
                // A strict less-than means ties keep the earliest added geometry.
                if (distance < bestDistance)
                {
                    bestDistance = distance;
                    foundObject = x;
                }
            }
        }
        // This is null when the collection is empty or the filter rejects everything.
        return foundObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator<TG> iterator()
    {
        // The iterator is the list's own, so it ignores the filter, and removing through it
        // changes the collection.
        return geometries.iterator();
    }
}
