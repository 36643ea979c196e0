package au.com.melmeren.model.geo;

import au.com.melmeren.util.ValueHolder;

/**
 * Types for walking the vertices of polygonal shapes.
 */
public interface IPolygonal {

    /**
     * Called once per vertex; set stop to true to end the walk.
     */
    interface IVertexHandler {
        void handleVertex(Point vertex, ValueHolder<Boolean> stop);
    }
}
