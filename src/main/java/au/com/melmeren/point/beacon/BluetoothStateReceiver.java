/*
 * Broadcast receiver that reads the adapter state extra from each intent. It turns STATE_ON and
 * STATE_OFF into EVENT_BLUETOOTH_ON and EVENT_BLUETOOTH_OFF and passes them to the service's
 * handleEvent.
 */
package au.com.melmeren.point.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Feeds Bluetooth on and off changes to the service's state machine.
 */
class BluetoothStateReceiver extends BroadcastReceiver {

    private final BlueDotBLEService service;

    BluetoothStateReceiver(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ERROR is the fallback when the extra is missing. Like the TURNING_ON and TURNING_OFF
        // states, it matches neither branch and is ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            service.handleEvent(BleServiceEvent.EVENT_BLUETOOTH_ON);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            service.handleEvent(BleServiceEvent.EVENT_BLUETOOTH_OFF);
        }
    }
}
