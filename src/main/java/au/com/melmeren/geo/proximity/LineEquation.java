/*
 * Holds a line as coefficientA*longitude + coefficientB*latitude + constant = 0, with coefficientB
 * fixed at 1 unless the line is vertical.
 */
package au.com.melmeren.geo.proximity;

import au.com.melmeren.model.geo.Point;

class LineEquation {

    double coefficientA;
    double coefficientB;
    double constant;

    public LineEquation() {
        coefficientA = 0;
        coefficientB = 0;
        constant = 0;
    }

    public LineEquation(Point point1, Point point2) {
        double xdiff = point2.getLongitude() - point1.getLongitude();
        double ydiff = point2.getLatitude() - point1.getLatitude();
        // Example: (lon 0, lat 0) to (lon 2, lat 4) gives A -2, B 1, constant 0, meaning latitude
        // = 2*longitude; equal longitudes instead give longitude - x1 = 0.
        if (xdiff != 0) {
            coefficientA =  -ydiff / xdiff;
            coefficientB = 1;
            constant = (ydiff * point1.getLongitude() / xdiff) - point1.getLatitude();
        } else {
            coefficientA = 1;
            coefficientB = 0;
            constant = -point1.getLongitude();
        }
    }
}
