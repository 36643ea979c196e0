/*
 * Does flat-plane geometry on longitude/latitude treated as x/y, converting degrees to meters with
 * a fixed 4.0075E7 meters per 360 degrees. Points pass through projectPoint unchanged. Segment
 * work builds LineEquation objects, solves pairs of them with intersect, then uses
 * classifyPosition to decide whether the solved point lies within a segment's extent.
 * distanceToSegment and segmentIntersection both follow that path; distance and destinationPoint
 * only apply the degree/meter scale.
 */
package au.com.melmeren.geo.proximity;

import au.com.melmeren.model.geo.Point;

/**
 * Flat geometric calculation logic
 */
public class PlanarCalculator extends SpatialCalculator {

    /**
     * 500 meters becomes 360*500/4.0075E7, about 0.00449 degrees; distance applies the inverse
     * factor.
     */
    public static double metersToDegrees(double meters) {
        return 360.0 * meters / (4.0075E7);
    }

    // The planar projection leaves points unchanged
    public static Point projectPoint(Point location) {
        return location;
    }

    private SegmentPosition classifyPosition(Point segmentStart, Point segmentEnd, Point point) {
        double position1;
        double position2;
        double position0;
        // Longitude is compared unless the segment is vertical, where all longitudes match and
        // latitude is used instead.
        if (segmentStart.getLongitude() != segmentEnd.getLongitude()) {
            position1 = segmentStart.getLongitude();
            position2 = segmentEnd.getLongitude();
            position0 = point.getLongitude();
        }
        else {
            position1 = segmentStart.getLatitude();
            position2 = segmentEnd.getLatitude();
            position0 = point.getLatitude();
        }
        // The range test is inclusive and works with either endpoint order.
        if (position1 <= position0 && position0 <= position2 || position2 <= position0 && position0 <= position1) {
            return SegmentPosition.Perpendicular;
        }
        // Outside the range, the nearer end decides: start lon 0, end lon 10, point lon -3 gives 3
        // < 13, so BeforeSegment.
        if (Math.abs(position1 - position0) < Math.abs(position2 - position0)) {
            return SegmentPosition.BeforeSegment;
        } else {
            return SegmentPosition.AfterSegment;
        }
    }

    @Override
    public double distance(Point location1, Point location2) {

        Point projPoint1 = projectPoint(location1);
        Point projPoint2 = projectPoint(location2);
        return Math.sqrt(
            (projPoint2.getLongitude() - projPoint1.getLongitude())*(projPoint2.getLongitude() - projPoint1.getLongitude())
                + (projPoint2.getLatitude() - projPoint1.getLatitude())*(projPoint2.getLatitude() - projPoint1.getLatitude())
        ) * 4.0075E7 / 360.0;
    }

    @Override
    public double distanceToSegment(Point location, Point segmentStart, Point segmentEnd) {
        Point projectedPoint = projectPoint(location);
        Point projectedSegmentStart = projectPoint(segmentStart);
        Point projectedSegmentEnd = projectPoint(segmentEnd);
        Point projectedFoot;
        LineEquation line = new LineEquation(projectedSegmentStart, projectedSegmentEnd);
        // The second line is built from the first line's coefficients, then its constant is reset
        // so it passes through the projected point; intersect then yields the foot used below.
        LineEquation normal = new LineEquation(new Point(0, 0), new Point(line.coefficientB, line.coefficientA));
        normal.constant = -projectedPoint.getLongitude() * normal.coefficientA - projectedPoint.getLatitude() * normal.coefficientB;
        projectedFoot = intersect(line, normal);
        switch (classifyPosition(projectedSegmentStart, projectedSegmentEnd, projectedFoot)) {
            case Perpendicular:
                return distance(projectedFoot, projectedPoint);
            case BeforeSegment:
                return distance(projectedSegmentStart, projectedPoint);
            case AfterSegment:
                return distance(projectedSegmentEnd, projectedPoint);
        }
        // classifyPosition returns only the three handled values, so this is never reached; Java
        // needs it because a switch statement does not count as returning on every path.
        throw new RuntimeException();
    }

    public Point intersect(LineEquation line1, LineEquation line2) {
        Point intersection = null;
        // cd is zero when the coefficient pairs are proportional (parallel or identical lines),
        // and then null is returned.
        double cd = line2.coefficientA * line1.coefficientB - line1.coefficientA * line2.coefficientB;
        double l0;
        double l1;
        if (cd != 0) {
            // l0 solves for the variable multiplied by coefficientB (latitude) and l1
            // back-substitutes for the coefficientA one (longitude). Example: A -2, B 1, C 0
            // against A 1, B 0, C -1 gives cd 1, l0 2, l1 1. With cd nonzero both coefficientA
            // values cannot be zero, so one branch always sets the result.
            l0 = (line1.coefficientA * line2.constant - line2.coefficientA * line1.constant) / cd;
            if (line1.coefficientA != 0) {
                l1 = -(line1.coefficientB * l0 + line1.constant) / line1.coefficientA;
                intersection = new Point(l0, l1);
            }
            else if (line2.coefficientA!= 0) {
                l1 = -(line2.coefficientB * l0 + line2.constant) / line2.coefficientA;
                intersection = new Point(l0, l1);
            }
        }
        return intersection;
    }

    @Override
    public Point destinationPoint(Point startPoint, double bearing, double distance) {
        // The distance is converted to degrees first; bearing is in radians because of Math.sin
        // and Math.cos, with 0 raising latitude and pi/2 raising longitude.
        distance = metersToDegrees(distance);
        Point projectedStartPoint = projectPoint(startPoint);
        double longitude = projectedStartPoint.getLongitude() + distance * Math.sin(bearing);
        double latitude = projectedStartPoint.getLatitude() + distance * Math.cos(bearing);
        return new Point(latitude, longitude);
    }

    @Override
    public Point segmentIntersection(Point segment1Start, Point segment1End, Point segment2Start, Point segment2End) {
        Point _segment1Start = projectPoint(segment1Start);
        Point _segment1End = projectPoint(segment1End);
        Point _segment2Start = projectPoint(segment2Start);
        Point _segment2End = projectPoint(segment2End);
        LineEquation line1 = new LineEquation(_segment1Start, _segment1End);
        LineEquation line2 = new LineEquation(_segment2Start, _segment2End);
        Point intersection = intersect(line1, line2);
        // Null from intersect (parallel lines) or a point outside either segment's range both give
        // null.
        if (intersection != null) {
            if (classifyPosition(_segment1Start, _segment1End, intersection) == SegmentPosition.Perpendicular
                    && classifyPosition(_segment2Start, _segment2End, intersection) == SegmentPosition.Perpendicular) {
                return intersection;
            }
        }
        return null;
    }
}
