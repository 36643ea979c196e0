package au.com.melmeren.point.net.engine;

import android.location.Location;

/**
 * Receives every location fix the SDK gets.
 */
interface LocationListener2 {
    void onLocationChanged2(Location location);
}
