/*
 * Singleton that starts and stops the location service. start requires both network and GPS
 * location, begins authentication, records BLE support and warns when Wi-Fi is off. AuthTask
 * reports back through this object as AuthCallback: on success, onStart fetches the rule engine
 * and beacon scanner, and startServices runs once to register listeners, a connectivity receiver
 * and the configured service classes. Zone callbacks then change the scanner's subscription level
 * or scan a zone's beacons. Any authentication error or failure broadcasts locally and stops the
 * service, and stop releases everything and drops the singleton.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import au.com.melmeren.application.model.event.checkout.CheckoutRequest;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.point.BDAuthenticationError;
import au.com.melmeren.point.BLENotAvailableError;
import au.com.melmeren.point.LocationServiceNotEnabledError;
import au.com.melmeren.point.beacon.BeaconDiscoveryListener;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ServiceController implements ZoneCallback, AuthCallback {

    private static ServiceController instance;
    
    /**
     * Stays null until start finds BLE support, so beacon listener calls require a BLE device and
     * a prior start.
     */
    private CopyOnWriteArrayList<BeaconDiscoveryListener> beaconListeners;
    private CopyOnWriteArrayList<LocationListener2> serviceListeners;
    private BeaconScanner beaconManager;
    private RuleEngine zoneManager;
    private Context context;
    private boolean bleSupported = false;
    /**
     * Makes startServices run only once per controller. Because stop nulls instance, the next
     * controller starts pending again.
     */
    private boolean startPending;
    private ConnectivityReceiver receiver;

    private ServiceController(Context context) {
        this.context = context;
        startPending = true;
        serviceListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Only the first context is kept; later arguments are ignored until stop resets instance.
     */
    static ServiceController getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceController(context);
        }
        return instance;
    }

    /**
     * Errors go out as a local broadcast, so only receivers in this app process see them.
     */
    private void broadcastError(BDError error) {
        Intent intent = new Intent("bluedot_point_service_error");
        intent.putExtra("bluedot_error", error);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    private void stopPointService() {
        ServiceManager.getInstance(context).stopPointService();
    }

    /**
     * The store is cleared, then each stored checkout is resent as a new task. A
     * resend that fails is saved again by CheckoutTask.
     */
    final void resumeCheckouts() {
        ArrayList<CheckoutRequest> checkouts = CheckoutStore.getInstance(context).getCheckouts();

        if (checkouts != null && checkouts.size() > 0) {

            CheckoutStore.getInstance(context).clearCheckouts();

            for (CheckoutRequest checkout : checkouts) {
                CheckoutTask editTask = new CheckoutTask(context, checkout);
                editTask.start();
            }
        }
    }

    private void startServices() {

        if (startPending) {

            startPending = false;
            ListenerRegistry.getInstance(context).register(this);
            // The service begins with no location subscription; onZoneChange later picks the
            // level.
            beaconManager.unsubscribe();
            BlueDotPointService.isStarted = true;

            // register the connectivity listener
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Kept in a field so stop can unregister the same receiver.
            receiver = new ConnectivityReceiver(this);
            context.registerReceiver(receiver, intentFilter);

            startServiceClasses();
        }
    }

    /**
     * Class names come from preferences; a name that does not resolve is printed and skipped, and
     * the rest are still started.
     */
    private void startServiceClasses() {
        PreferencesStore ps = PreferencesStore.getInstance(context);
        Set<String> serviceClazzArray = ps.getServices();

        if (serviceClazzArray != null) {
            for (String clazzName : serviceClazzArray) {
                try {
                    Class<?> serviceClazz = Class.forName(clazzName);
                    context.startService(new Intent(context, serviceClazz));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same stored names as startServiceClasses, so a name that failed to start is also
     * skipped here.
     */
    private void stopServiceClasses() {
        PreferencesStore ps = PreferencesStore.getInstance(context);
        Set<String> serviceClazzArray = ps.getServices();

        if (serviceClazzArray != null) {

            for (String clazzName : serviceClazzArray) {
                try {
                    Class<?> serviceClazz = Class.forName(clazzName);
                    context.stopService(new Intent(context, serviceClazz));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * beaconManager must be assigned before startServices, which calls unsubscribe on it.
     */
    @Override
    public void onStart() {
        zoneManager = RuleEngine.getInstance(context);
        beaconManager = BeaconScanner.getInstance(context);
        startServices();
    }

    @Override
    public void onZone(ZoneModel zone) {
        // A zone is ignored unless start found BLE, since scanning needs the scanner and BLE
        // support.
        if (bleSupported) {
            beaconManager.scanZone(zone);
        }
    }

    @Override
    public void onAuthenticationError(BDAuthenticationError error) {
        broadcastError(error);
        stopPointService();
    }

    void addBeaconListener(BeaconDiscoveryListener listener) {
        beaconListeners.add(listener);
    }

    void addServiceListener(LocationListener2 listener) {
        serviceListeners.add(listener);
    }

    /**
     * Relies on beaconManager set in onStart. Values not listed leave the subscription unchanged.
     */
    @Override
    public void onZoneChange(SubscriptionLevel zoneChange) {
        switch (zoneChange) {

            case SUBSCRIBED_TO_GPS:
                beaconManager.subscribeGps();
                break;
            case SUBSCRIBED_TO_GPS_BALANCED_ACCURACY:
                beaconManager.subscribeGpsBalancedAccuracy();
                break;
            case SUBSCRIBED_TO_BALANCED_POWER:
                beaconManager.subscribeBalancedPower();
                break;
            case SUBSCRIBED_TO_NONE:
                beaconManager.unsubscribe();
                break;
            default:
                break;
        }
    }

    /**
     * Authentication starts before the BLE and Wi-Fi checks, and its result arrives later through
     * the callbacks. Missing BLE or Wi-Fi only broadcasts an error and the service keeps running;
     * disabled location stops it.
     */
    void start() {
        // test for the transports available as BlueDot point cannot start
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // authenticate with the backend service
            AuthTask authTask = new AuthTask(context, this);
            authTask.start();

            // check for BLE available on this device
            boolean hasLE = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

            if (!hasLE) {
                bleSupported = false;
                BDError error = new BLENotAvailableError();
                broadcastError(error);
            } else {
                bleSupported = true;
                beaconListeners = new CopyOnWriteArrayList<>();
            }

            // check that wi-fi is enabled as it really helps to increase location accuracy
            // this should not be turned on automatically as the user needs to know about the side effect.
            boolean isWifiEnabled;
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                isWifiEnabled = wifiManager.isWifiEnabled();
                if (!isWifiEnabled) {
                    BDError error = new LocationServiceNotEnabledError(
                            "Wifi is disabled. It is recommended to enable WiFi in Settings to improve location accuracy.",
                            false);
                    broadcastError(error);
                }
            } catch (Exception e) {
                Log.e(BlueDotPointService.TAG, "Error while assessing WiFi state: " + e.getMessage());
                BDError error = new LocationServiceNotEnabledError(
                        "Unable to assess WiFi state. It is recommended to enable WiFi in Settings to improve location accuracy.",
                        false);
                broadcastError(error);
            }
        } else {
            // GPS or network location is disabled, so the service is stopped
            BDError error = new LocationServiceNotEnabledError(
                    "Location services must be enabled to provide full functionality. Please enable both GPS and network location.",
                    true);
            broadcastError(error);
            stopPointService();
        }
    }

    @Override
    public void onAuthenticationFailed(BDAuthenticationError error) {
        broadcastError(error);
        stopPointService();
    }

    void removeBeaconListener(BeaconDiscoveryListener listener) {
        beaconListeners.remove(listener);
    }

    void removeServiceListener(LocationListener2 listener) {
        serviceListeners.remove(listener);
    }

    /**
     * Each release is guarded because stop can run before onStart, when the receiver, scanner and
     * rule engine are still null. The stopped broadcast goes out before the service classes are
     * stopped.
     */
    void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }

        if (beaconManager != null) {
            beaconManager.shutdown();
        }

        if (zoneManager != null) {
            zoneManager.release();
        }

        Intent broadcast = new Intent("bluedot_point_service_stopped");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);

        stopServiceClasses();
        ServiceManager.serviceManagerClean();
        instance = null;
    }

    /**
     * Returns the live list, so changes made by callers affect who is notified.
     */
    CopyOnWriteArrayList<LocationListener2> getServiceListeners() {
        return serviceListeners;
    }

    boolean isBleSupported() {
        return bleSupported;
    }

    CopyOnWriteArrayList<BeaconDiscoveryListener> getBeaconListeners() {
        return beaconListeners;
    }
}
