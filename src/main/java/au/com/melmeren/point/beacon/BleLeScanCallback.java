/*
 * Bridges the legacy BluetoothAdapter scan callback to BlueDotBLEService by adding each result's
 * device address and RSSI to the service's mDiscoveredBeacons.
 */
package au.com.melmeren.point.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Legacy LE scan callback: records each device seen.
 */
class BleLeScanCallback implements BluetoothAdapter.LeScanCallback {

    private final BlueDotBLEService service;

    BleLeScanCallback(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The scan record is not read; only the address and the signal strength are kept.
        service.mDiscoveredBeacons.add(new DiscoveredBeacon(device.getAddress(), rssi));
    }
}
