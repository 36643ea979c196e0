package au.com.melmeren.rules.model.spatial.collection;

import au.com.melmeren.rules.model.spatial.SpatialModel;

import java.util.Collection;

/**
 * A node of the spatial tree that groups child nodes.
 */
public interface SpatialCollection extends SpatialModel {
    Collection<SpatialModel> getSpatialModels();
}
