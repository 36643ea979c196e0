package au.com.melmeren.point.beacon;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.application.model.trigger.spatial.BeaconTrigger;
import au.com.melmeren.point.BluetoothNotEnabledError;
import au.com.melmeren.point.net.engine.BDError;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.spatial.SpatialModel;
import au.com.melmeren.rules.model.spatial.collection.SpatialCollection;
import au.com.melmeren.rules.model.zone.ZoneModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Runs a repeating BLE cycle: scan for 1 second, tally hits and misses per zone, cool off for 10
 * seconds, then repeat while any zone rule remains. All transitions go through handleEvent.
 */
public class BlueDotBLEService extends Service {

    private Handler mTimeoutHandler; // A handler to run time out events on the main thread.
    private final IBinder mBinder = new BleServiceBinder(this);
    private BluetoothAdapter mBluetoothAdapter; // A reference to the local device Bluetooth adapter
    /**
     * One field holds either callback type. Each getter creates the field on first use, and the
     * SDK_INT branches always pick the same getter on a given device, so the cast matches what was
     * stored.
     */
    private Object mScanCallback; // The callback object given to the Bluetooth adapter.
    Set<DiscoveredBeacon> mDiscoveredBeacons; // The set of beacons discovered since the last discovery
    private BleServiceState mState; // Current BLE service state. Used to interpret incoming events.
    private Map<ZoneModel, Integer> mBeaconRules; // Zone models being discovered, mapped to their consecutive miss counts
    private BeaconDiscoveryListener mListener; // An optional listener for check-in and check-out events.
    private BroadcastReceiver mBluetoothStateReceiver = new BluetoothStateReceiver(this); // Handles Bluetooth on / off events

    //region Event Handler(s)
    private void eventHandlerDiscoveryDone() {
        // On API levels below 18, neither branch runs and no scan is started or stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().getBluetoothLeScanner().stopScan(getScanCallback()); // Native Bluetooth LE scanner
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().stopLeScan(getLeScanCallback()); // Legacy Bluetooth LE scan
        }

        // Construct a set of beacons we've detected, and a set of beacons we've lost.
        Set<BeaconModel> beaconCheckIns = new HashSet<>();
        Set<BeaconModel> beaconCheckouts = new HashSet<>();
        // An explicit iterator is used so that a checked-out rule can be removed during the loop.
        for (Iterator<Map.Entry<ZoneModel, Integer>> itr = mBeaconRules.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry<ZoneModel, Integer> entry = itr.next();
            ZoneModel model = entry.getKey();
            Integer missCount = entry.getValue();
            boolean seenBeacon = false;
            // When no beacons were discovered in this window, every rule counts one miss.
            if (mDiscoveredBeacons != null && mDiscoveredBeacons.size() > 0) {
                Set<BeaconModel> beaconFilters = new HashSet<>();
                getBeaconFilters(model.getSpatialModel(), beaconFilters);

                for (BeaconModel spatialModel : beaconFilters) {
                    if (spatialModel instanceof BeaconTrigger) {
                        BeaconTrigger beaconTrigger = (BeaconTrigger) spatialModel;
                        Beacon beacon = beaconTrigger.getBeacon();
                        // The beacon's label is matched as a MAC address. A rule whose beacons
                        // have no label can never be seen, and so it eventually checks out.
                        if (beacon.getLabel() != null && beacon.getLabel().length() > 0) {
                            for (DiscoveredBeacon discoveredBeacon : mDiscoveredBeacons) {
                                if (isEqualMACAddress(beacon.getLabel(), discoveredBeacon.getAddress())) {
                                    // A matching address resets the miss count even when the
                                    // proximity test below does not produce a check-in.
                                    seenBeacon = true;
                                    // Priority 1 checks in on any sighting, whatever the
                                    // proximity. Otherwise the discovered proximity must compare
                                    // at or before the trigger's proximity.
                                    if(beacon.getPriority() == 1 ) {
                                        beaconCheckIns.add(spatialModel);
                                    }else if (discoveredBeacon.getProximity(beacon.getPriority()).compareTo(beaconTrigger.getProximity()) <= 0) {
                                        beaconCheckIns.add(spatialModel);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!seenBeacon) {
                // If we have missed X consecutive sightings of the beacon, check-out.
                missCount++;
                // Starting from 0, the rule checks out on the sixth consecutive missed cycle, when
                // missCount reaches 6. The rule is then removed and not scanned for again until it
                // is re-added.
                if (missCount > 5) {
                    // Check-out reports every beacon trigger in the zone, not only the ones that
                    // were missed.
                    getBeaconFilters(model.getSpatialModel(), beaconCheckouts);
                    itr.remove();
                } else {
                    // Update our missed count
                    entry.setValue(missCount);
                }
            } else {
                // Any sighting resets the consecutive-miss count to 0.
                entry.setValue(0);
            }
        }

        if (mListener != null) {
            if (beaconCheckIns.size() > 0) {
                // Check-ins are reported again on every cycle that sees the beacon; nothing
                // removes duplicates across cycles. The location is always null.
                mListener.onCheckIn(beaconCheckIns,null);
            }
            if (beaconCheckouts.size() > 0) {
                mListener.onCheckOut(beaconCheckouts,null);
            }
        }

        // Removing all pending callbacks first leaves at most one timer live. With no rules left,
        // the idle runnable is posted at once instead of scheduling another cool-off.
        if (mBeaconRules.isEmpty()) {
            mTimeoutHandler.removeCallbacksAndMessages(null);
            IdleRunnable idleRunnable = new IdleRunnable(this);
            mTimeoutHandler.post(idleRunnable);
        } else {
            mTimeoutHandler.removeCallbacksAndMessages(null);
            CoolOffTimeoutRunnable coolOffRunnable = new CoolOffTimeoutRunnable(this);
            // Cool off for 10 seconds before the next scan
            mTimeoutHandler.postDelayed(coolOffRunnable, 10000L);
        }
    }

    private void eventHandlerStartDiscovery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().getBluetoothLeScanner().startScan(getScanCallback()); // Native Bluetooth LE scanner
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().startLeScan(getLeScanCallback()); // Legacy Bluetooth LE scan
        }
        // The discovered set is reset on each cycle, so a tally only sees this 1-second window.
        mDiscoveredBeacons.clear();
        // Cancels any pending cool-off or idle timer before the discovery timeout is armed.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        DiscoveryTimeoutRunnable discoveryTimeoutRunnable = new DiscoveryTimeoutRunnable(this);
        // Scan for 1 second
        mTimeoutHandler.postDelayed(discoveryTimeoutRunnable, 1000L);
    }

    private void eventHandlerStopDiscovery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().getBluetoothLeScanner().stopScan(getScanCallback());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getBluetoothAdapter().stopLeScan(getLeScanCallback());
        }
        mTimeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only cancels timers. The scan itself is not stopped here.
     */
    private void eventHandlerStopTimers() {
        mTimeoutHandler.removeCallbacksAndMessages(null);
    }
    //endregion

    //region Helper Method(s)
    /**
     * Recurses down the spatial model, collecting the BeaconTriggers it contains.
     * @param spatialModel  The spatial model we're currently inspecting.
     * @param beaconModels A set of BeaconTriggers collected during recursion.
     */
    private void getBeaconFilters(SpatialModel spatialModel, Collection<BeaconModel> beaconModels) {
        // Nested collections are flattened recursively. Spatial models of any other type are
        // ignored.
        if (spatialModel instanceof SpatialCollection) {
            for (SpatialModel childModel : ((SpatialCollection) spatialModel).getSpatialModels()) {
                getBeaconFilters(childModel, beaconModels);
            }
        } else if (spatialModel instanceof BeaconTrigger) {
            beaconModels.add((BeaconTrigger) spatialModel);
        }
    }

    /**
     * Gets an instance of the device BluetoothAdapter.
     * @return An instance of the Bluetooth adapter.
     */
    private BluetoothAdapter getBluetoothAdapter() {
        // Fetched lazily and cached. It stays null if no BluetoothManager is available, and every
        // caller dereferences the result.
        if (mBluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
        }
        return mBluetoothAdapter;
    }

    /**
     * Gets a cached legacy scan callback instance.
     * @return A cached scan callback.
     */
    private BluetoothAdapter.LeScanCallback getLeScanCallback() {
        if (mScanCallback == null) {
            mScanCallback = new BleLeScanCallback(this);
        }
        return (BluetoothAdapter.LeScanCallback) mScanCallback;
    }

    /**
     * Gets a cached native Bluetooth Le scan callback instance.
     * @return A cached scan callback.
     */
    private ScanCallback getScanCallback() {
        // Shares mScanCallback with getLeScanCallback. Whichever getter runs first decides the
        // stored type.
        if (mScanCallback == null) {
            mScanCallback = new BleScanCallback(this);
        }
        return (ScanCallback) mScanCallback;
    }

    /**
     * This is the state machine handling beacon service events. The implementation is synchronous
     * to reduce race conditions for this complex class.
     * @param event A beacon service event.
     */
    final synchronized void handleEvent(BleServiceEvent event) {

        // An event not listed for the current state is ignored and the state is left unchanged.
        switch (mState) {
            case STATE_DISABLED:
                switch (event) {
                    case EVENT_START_REQUEST:
                        // The interaction "StartRequest" is invalid and can not complete at the
                        // current state. Generate an error and proceed to the next state.
                        reportServiceError(new BluetoothNotEnabledError());
                        // This pending state remembers the start request, so a later Bluetooth-on
                        // event starts discovery directly.
                        mState = BleServiceState.STATE_DISABLED_SCANPENDING;
                        break;
                    case EVENT_BLUETOOTH_OFF:
                        // Ignore
                        break;
                    case EVENT_BLUETOOTH_ON:
                        mState = BleServiceState.STATE_STOPPED;
                        break;
                }
                break;
            case STATE_DISABLED_SCANPENDING:
                switch (event) {
                    case EVENT_BLUETOOTH_OFF:
                        break;
                    case EVENT_BLUETOOTH_ON:
                        eventHandlerStartDiscovery();
                        mState = BleServiceState.STATE_DISCOVERING;
                        break;
                    case EVENT_STOP_REQUEST:
                        mState = BleServiceState.STATE_DISABLED;
                        break;
                }
                break;
            case STATE_STOPPED:
                switch (event) {
                    case EVENT_BLUETOOTH_OFF:
                        mState = BleServiceState.STATE_DISABLED;
                        break;
                    case EVENT_BLUETOOTH_ON:
                        break;
                    case EVENT_START_REQUEST:
                        eventHandlerStartDiscovery();
                        mState = BleServiceState.STATE_DISCOVERING;
                        break;
                    // A resume only starts discovery from STATE_STOPPED. In every other state it
                    // is ignored.
                    case EVENT_RESUME_REQUEST:
                        eventHandlerStartDiscovery();
                        mState = BleServiceState.STATE_DISCOVERING;
                        break;
                }
                break;
            case STATE_DISCOVERING:
                switch (event) {
                    // A repeated start is ignored. A newly added rule simply joins the next tally.
                    case EVENT_START_REQUEST:
                        break;
                    case EVENT_BLUETOOTH_OFF:
                        // Cancelling the timers prevents any further tally. Discovery restarts
                        // when Bluetooth comes back on.
                        reportServiceError(new BluetoothNotEnabledError());
                        eventHandlerStopTimers();
                        mState = BleServiceState.STATE_DISABLED_SCANPENDING;
                        break;
                    case EVENT_DISCOVERY_TIMEOUT:
                        eventHandlerDiscoveryDone();
                        mState = BleServiceState.STATE_COOLINGOFF;
                        break;
                    case EVENT_STOP_REQUEST:
                        eventHandlerStopDiscovery();
                        mState = BleServiceState.STATE_STOPPED;
                        break;
                }
                break;
            case STATE_COOLINGOFF:
                switch (event) {
                    case EVENT_COOLOFF_TIMEOUT:
                        eventHandlerStartDiscovery();
                        mState = BleServiceState.STATE_DISCOVERING;
                        break;
                    case EVENT_STOP_REQUEST:
                        eventHandlerStopDiscovery();
                        mState = BleServiceState.STATE_STOPPED;
                        break;
                    case EVENT_BLUETOOTH_OFF:
                        reportServiceError(new BluetoothNotEnabledError());
                        eventHandlerStopTimers();
                        mState = BleServiceState.STATE_DISABLED_SCANPENDING;
                        break;
                }
                break;
        }
    }

    private void reportServiceError(BDError error) {
        // Receivers register for this action on the LocalBroadcastManager and read the error under
        // the "bluedot_error" key.
        Intent intent = new Intent("bluedot_point_service_error");
        intent.putExtra("bluedot_error", error);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    //endregion

    //region Service Life Cycle Method(s)
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts as disabled and moves to stopped only if the adapter is already enabled. A null
        // adapter throws here.
        mState = BleServiceState.STATE_DISABLED;
        mDiscoveredBeacons = new HashSet<>();
        mBeaconRules = new HashMap<>();
        mTimeoutHandler = new Handler();
        if (getBluetoothAdapter().isEnabled()) {
            mState = BleServiceState.STATE_STOPPED;
        }else{
            Log.e("BlueDotBLEService","onCreate(): Bluetooth not enabled");
        }

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(mBluetoothStateReceiver, intentFilter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        handleEvent(BleServiceEvent.EVENT_STOP_REQUEST);
        unregisterReceiver(mBluetoothStateReceiver);
    }
    //endregion

    //region Accessor Method(s)
    public void resumeDiscovery() {
        // Resuming with no rules would start a scan that has nothing to match.
        if( mBeaconRules.size() > 0) {
            handleEvent(BleServiceEvent.EVENT_RESUME_REQUEST);
        }
    }

    /**
     * Adds a zone model to the set being discovered for.
     * @param rule A zone model to discover.
     */
    public void addRule(ZoneModel rule) {
        // Relies on ZoneModel equality. A rule that is already present is not reset and triggers
        // no second start request.
        if (!mBeaconRules.containsKey(rule)) {
            mBeaconRules.put(rule, 0);
            // In STATE_DISABLED, this start request reports an error and queues the scan until
            // Bluetooth turns on.
            handleEvent(BleServiceEvent.EVENT_START_REQUEST);
        }
    }

    public void setDiscoveryCallback(BeaconDiscoveryListener listener) {
        mListener = listener;
    }

    public void stopDiscovery() {
        handleEvent(BleServiceEvent.EVENT_STOP_REQUEST);
    }
    //endregion

    /**
     * Compares two MAC addresses, ignoring case and treating '-' and ':' separators alike.
     * @param  sourceAddress The address to check, using ':' or '-' separators.
     * @param  destinationAddress The address to compare with, using ':' or '-' separators.
     * @return Boolean true, if address are equal.
     */
    public boolean isEqualMACAddress(String sourceAddress, String destinationAddress) {
        // For example, "0A-1b" and "0a:1B" compare equal. A null argument throws
        // NullPointerException.
        sourceAddress = sourceAddress.replace("-",":");
        destinationAddress = destinationAddress.replace("-",":");
        return sourceAddress.equalsIgnoreCase(destinationAddress);
    }

}
