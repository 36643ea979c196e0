package au.com.melmeren.model.geo;

/**
 * Defines an arbitrary polygon on the surface of the Earth.
 * <p>
 * The polygon is defined by any number of {@link Point}'s.
 */
public final class Polygon extends Polygonal {
}
