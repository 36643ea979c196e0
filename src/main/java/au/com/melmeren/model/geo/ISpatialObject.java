package au.com.melmeren.model.geo;

/**
 * An object that has a geometry.
 */
public interface ISpatialObject {
    Geometry getGeometry();
}
