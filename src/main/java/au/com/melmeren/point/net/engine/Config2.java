/*
 * Holds one mutable static int, initialValue, which starts at 1.
 */
package au.com.melmeren.point.net.engine;

class Config2 {

    static int initialValue = 1;
}
