package au.com.melmeren.geo.proximity;

import au.com.melmeren.model.geo.Point;
import au.com.melmeren.util.ValueHolder;

/**
 * Called for each segment of a line or polygon; set stop to true to end the walk.
 */
public interface SegmentVisitor {
    void visit(Point start, Point end, ValueHolder<Boolean> stop);
}
