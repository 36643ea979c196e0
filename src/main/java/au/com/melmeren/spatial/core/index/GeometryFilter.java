package au.com.melmeren.spatial.core.index;

import au.com.melmeren.model.geo.Geometry;

/**
 * Decides, during a search, whether an indexed geometry is considered at all.
 */
public interface GeometryFilter
{
    boolean isGeometryRequiredToBeProcessed(Geometry geometry);
}
