/*
 * Keeps the latest device location in a lazily created, process-wide instance. setLocation moves
 * the current location into the previous one under the instance lock, while reads go through
 * volatile fields without locking.
 */
package au.com.melmeren.point.net.engine;

import android.location.Location;

class LocationHolder {

    private static LocationHolder instance;
    private volatile Location previousLocation;
    private volatile Location currentLocation;

    protected LocationHolder(){

    }

    public static LocationHolder getInstance(){
        if(instance == null)
            instance = new LocationHolder();

        return instance;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public synchronized void setLocation(Location currentLocation) {
        previousLocation = this.currentLocation;
        this.currentLocation = currentLocation;
    }
}
