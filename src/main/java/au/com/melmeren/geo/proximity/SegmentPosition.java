package au.com.melmeren.geo.proximity;

/**
 * Where a point on a segment's line lies relative to the segment.
 */
enum SegmentPosition {
    Perpendicular,
    BeforeSegment,
    AfterSegment
}
