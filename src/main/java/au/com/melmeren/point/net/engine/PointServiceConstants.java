/*
 * Builds the device model string once, adding the manufacturer as a prefix unless the model
 * already starts with it (the check is case-sensitive).
 */
package au.com.melmeren.point.net.engine;

public final class PointServiceConstants {
    public static final String DEVICE_MODEL;
    static {
        if(android.os.Build.MODEL.startsWith(android.os.Build.MANUFACTURER))
            DEVICE_MODEL =  android.os.Build.MODEL;
        else
            DEVICE_MODEL =  android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }
}
