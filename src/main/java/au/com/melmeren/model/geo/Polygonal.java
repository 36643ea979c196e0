package au.com.melmeren.model.geo;

import au.com.melmeren.util.CollectionUtils;
import au.com.melmeren.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic polygonal base class containing members to support defining an area
 * using a list of array of {@link Point}'s.  Note that the set of vertices may not be all unique.
 */
public abstract class Polygonal extends Geometry {
    //region Method(s)
    /**
     * Performs an action for each vertex, stopping when there
     * are no more vertices, or if the {@link IPolygonal.IVertexHandler} stops iteration.
     *
     * @param vertexHandler The {@link IPolygonal.IVertexHandler} that will be used for vertex enumeration.
     */
    public void enumerateVertices(IPolygonal.IVertexHandler vertexHandler) {
        // Walks the live vertices list in order. A null list (after setVertices(null)) throws
        // NullPointerException here, as it does in getVerticesSize.
        ValueHolder<Boolean> stop = new ValueHolder<>(false);
        for (Point v : this.vertices) {
            vertexHandler.handleVertex(v, stop);
            if (stop.getValue()) {
                break;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only Polygon instances can compare equal. A LineString equals only itself, even though
        // hashCode is still based on the vertices.
        if (!(o instanceof Polygon)) return false;

        Polygon polygon = (Polygon) o;

        //noinspection SimplifiableIfStatement
        return vertices != null
                ? CollectionUtils.areEqual(vertices, polygon.vertices)
                : polygon.vertices == null;

    }

    /**
     * Gets the cached {@link BoundingBox}.
     *
     * @return The cached {@link BoundingBox}.
     */
    public BoundingBox getBoundingBox() {
        // Nothing here computes the box. It stays null until setCachedBoundingBox is called, and
        // again after setVertices.
        return this.boundingBox;
    }

    /**
     * Gets the {@link List} of {@link #vertices}.
     *
     * @return The {@link List} of {@link #vertices}.
     */
    public List<Point> getVertices() {
        // Returns the live list, not a copy. Editing it changes the shape but does not clear the
        // cached bounding box.
        return this.vertices;
    }

    /**
     * Gets the size of the collection of {@link #vertices}.
     *
     * @return The size of the collection.
     */
    public int getVerticesSize() {
        return vertices.size();
    }

    @Override
    public int hashCode() {
        return vertices != null ? vertices.hashCode() : 0;
    }
    //endregion

    //region Accessor(s)
    /**
     * Sets the cached {@link BoundingBox}.
     *
     * @param boundingBox The cached {@link BoundingBox}.
     */
    public void setCachedBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Sets the collection of {@link #vertices}. Setting the vertices also
     * clears the value of {@link #boundingBox}.
     *
     * @param vertices The new collection of {@link #vertices}
     */
    public void setVertices(List<Point> vertices) {
        // The cached box was derived from the old vertices, so it is dropped whenever the list is
        // replaced. The new list is kept by reference.
        this.boundingBox = null;
        this.vertices = vertices;
    }
    //endregion

    //region Class Field(s)
    /**
     * The cached {@link BoundingBox}.
     */
    private BoundingBox boundingBox = null;

    /**
     * A list of {@link Point}'s that define the shape.
     */
    protected List<Point> vertices = new ArrayList<>();
    //endregion
}
