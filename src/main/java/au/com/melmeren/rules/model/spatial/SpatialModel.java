package au.com.melmeren.rules.model.spatial;

/**
 * A node of a zone's spatial tree.
 */
public interface SpatialModel {
}
