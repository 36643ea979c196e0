/*
 * Process-wide singleton that joins LocationManager updates with BlueDotBLEService beacon
 * discovery. Each location fix is stored in LocationHolder and then passed to every service
 * listener from ServiceController. scanZone hands a zone to the BLE service, queuing it in
 * pendingZones and binding the service if it is not yet bound. onServiceConnected drains that
 * queue and registers this object as the discovery callback; its check-in and check-out calls go
 * on to the beacon listeners. shutdown removes the subscription and the binding and clears the
 * singleton, so the next getInstance builds a fresh scanner.
 */
package au.com.melmeren.point.net.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import au.com.melmeren.point.beacon.BeaconDiscoveryListener;
import au.com.melmeren.point.beacon.BleServiceBinder;
import au.com.melmeren.point.beacon.BlueDotBLEService;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.zone.ZoneModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets location updates at the requested level and passes each fix to the service listeners. Zones
 * with beacons go to BlueDotBLEService, whose check-ins and check-outs reach the beacon listeners
 * with the latest fix.
 */
final class BeaconScanner implements LocationListener, ServiceConnection, BeaconDiscoveryListener {

    private static final String TAG = BeaconScanner.class.getSimpleName();
    /**
     * Cleared by shutdown, so a later getInstance call creates a new scanner.
     */
    private static BeaconScanner instance;
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Zones waiting for the service connection. Being a HashSet, a zone passed twice before
     * connecting is queued once, as judged by ZoneModel's equals.
     */
    private final Set<ZoneModel> pendingZones = new HashSet<>();
    private BlueDotBLEService bleService;
    /**
     * True once bindService accepts the request, which can be before onServiceConnected runs; it
     * keeps scanZone from binding a second time while waiting.
     */
    private boolean bound;

    private BeaconScanner(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first caller's context is kept; the context passed on later calls is ignored while
     * an instance exists.
     */
    static synchronized BeaconScanner getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconScanner(context);
        }
        return instance;
    }

    /**
     * Replaces any earlier subscription; updates arrive on the main thread.
     */
    private void subscribe(String provider, long intervalMillis, float distanceMeters) {
        // Removing updates first means only one provider feeds this listener at a time.
        unsubscribe();
        try {
            locationManager.requestLocationUpdates(provider, intervalMillis, distanceMeters, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "subscribe(" + provider + "): " + e.getMessage());
        }
    }

    void subscribeGps() {
        // One-second interval with no minimum distance: every fix is delivered.
        subscribe(LocationManager.GPS_PROVIDER, 1000, 0);
    }

    void subscribeGpsBalancedAccuracy() {
        // GPS, at most every 10 s and only after about 10 m of movement.
        subscribe(LocationManager.GPS_PROVIDER, 10000, 10);
    }

    void subscribeBalancedPower() {
        // Network provider, at most every 30 s and only after about 50 m of movement.
        subscribe(LocationManager.NETWORK_PROVIDER, 30000, 50);
    }

    void unsubscribe() {
        locationManager.removeUpdates(this);
    }

    /**
     * Synchronized with onServiceConnected, so a zone is either added directly or queued before
     * the queue is drained, and never lost in between.
     */
    synchronized void scanZone(ZoneModel zone) {
        if (bleService != null) {
            bleService.addRule(zone);
        } else {
            pendingZones.add(zone);
            if (!bound) {
                // If bindService returns false, bound stays false and the zone stays queued, so
                // the next scanZone call tries to bind again.
                bound = context.bindService(new Intent(context, BlueDotBLEService.class), this, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Stops location updates, then discovery, then the binding, and clears the queue before
     * dropping the singleton.
     */
    synchronized void shutdown() {
        unsubscribe();
        if (bleService != null) {
            bleService.stopDiscovery();
            bleService = null;
        }
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        pendingZones.clear();
        instance = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored before listeners are notified, so any listener reading LocationHolder
        // sees this fix.
        LocationHolder.getInstance().setLocation(location);
        for (LocationListener2 listener : ServiceController.getInstance(context).getServiceListeners()) {
            listener.onLocationChanged2(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds because scanZone binds only to BlueDotBLEService, whose binder is a
        // BleServiceBinder.
        bleService = ((BleServiceBinder) binder).getService();
        bleService.setDiscoveryCallback(this);
        // Zones queued while binding are added now, in HashSet iteration order, then the queue is
        // emptied.
        for (ZoneModel zone : pendingZones) {
            bleService.addRule(zone);
        }
        pendingZones.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // bound stays true, so later scanZone calls queue zones for the next onServiceConnected
        // instead of binding again.
        bleService = null;
    }

    /**
     * The latest fix, stamped now; a passive location when there has been no fix yet.
     */
    private Location currentLocation() {
        Location last = LocationHolder.getInstance().getCurrentLocation();
        // The held location is copied, so the time stamp below does not change the stored fix.
        Location location = last != null ? new Location(last) : new Location(LocationManager.PASSIVE_PROVIDER);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Passes beacon check-ins (checkIn true) or check-outs to the beacon listeners.
     */
    private void dispatch(Collection<BeaconModel> beacons, Location location, boolean checkIn) {
        List<BeaconDiscoveryListener> listeners = ServiceController.getInstance(context).getBeaconListeners();
        // With no listener list, nothing is sent and no location is built.
        if (listeners != null) {
            // A null location from the discovery side is replaced by the latest fix, stamped with
            // the current time.
            Location now = location != null ? location : currentLocation();
            for (BeaconDiscoveryListener listener : listeners) {
                if (checkIn) {
                    listener.onCheckIn(beacons, now);
                } else {
                    listener.onCheckOut(beacons, now);
                }
            }
        }
    }

    @Override
    public void onCheckIn(Collection<BeaconModel> beaconModel, Location location) {
        dispatch(beaconModel, location, true);
    }

    @Override
    public void onCheckOut(Collection<BeaconModel> beaconModel, Location location) {
        dispatch(beaconModel, location, false);
    }
}
