/*
 * Bridges the newer ScanCallback API to BlueDotBLEService, adding each result's device address and
 * RSSI to mDiscoveredBeacons, as BleLeScanCallback does for the legacy API.
 */
package au.com.melmeren.point.beacon;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * LE scanner callback: records each device seen.
 */
class BleScanCallback extends ScanCallback {

    private final BlueDotBLEService service;

    BleScanCallback(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Only onScanResult is overridden, so batch results and scan failures are not handled in
        // this class.
        service.mDiscoveredBeacons.add(new DiscoveredBeacon(result.getDevice().getAddress(), result.getRssi()));
    }
}
