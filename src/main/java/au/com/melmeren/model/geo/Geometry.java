package au.com.melmeren.model.geo;

/**
 * Base class of all polygonal shapes, including point, line and planar.
 */
public abstract class Geometry {
}
