package au.com.melmeren.point.beacon;

import android.os.Binder;

/**
 * Local binder that hands the bound BlueDotBLEService to its client.
 */
public class BleServiceBinder extends Binder {

    private final BlueDotBLEService service;

    BleServiceBinder(BlueDotBLEService service) {
        this.service = service;
    }

    public BlueDotBLEService getService() {
        return service;
    }
}
