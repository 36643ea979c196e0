/*
 * Runs the whole SDK against a PointServer that each test creates. Each test calls start, which
 * registers a status listener on ServiceManager and then asks ZoneEventService to begin monitoring
 * with an API key. Nothing runs until PointTestSupport.waitFor pumps the services those calls
 * asked for, so each test waits before it checks status, entered or the server's reports. Location
 * fixes and BLE scan results are injected through Robolectric shadows. The JSON objects the server
 * collects are then read back to see what the SDK sent.
 */
package au.com.melmeren.point.net.engine;

import static au.com.melmeren.point.net.engine.PointTestSupport.fix;
import static au.com.melmeren.point.net.engine.PointTestSupport.waitFor;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import au.com.melmeren.point.beacon.BlueDotBLEService;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import au.com.melmeren.point.ServiceStatusListener;
import com.google.gson.JsonObject;
import com.zendezo.bluedottriggers.ZoneEventService;
import com.zendezo.bluedottriggers.ZoneListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pointserver.PointServer;

@RunWith(RobolectricTestRunner.class)
public class PointServiceTest {
    /**
     * Made in setUp, and made again by tests that stop it partway through; tearDown stops
     * whichever instance is current.
     */
    private PointServer server;
    /**
     * Ids passed to onZoneEnter. The assertions expect the first word of the zone's name here, for
     * example loc-harbour for zone-harbour.
     */
    private final List<String> entered = new ArrayList<>();
    /**
     * Holds three kinds of entry: the strings started and stopped, a "<count> zones" string from
     * onRuleUpdate, and the BDError objects from the error callback. That mix is why the element
     * type is Object.
     */
    private final List<Object> status = new ArrayList<>();

    @Before public void setUp() throws Exception {
        // Reset comes before anything else, so the SDK singletons hold nothing from an earlier
        // test's application.
        PointTestSupport.reset();
        server = new PointServer(18082, null);
    }

    @After public void tearDown() throws Exception {
        server.stop();
        PointTestSupport.reset();
    }

    /**
     * Only registers listeners and asks for services to start. PointTestSupport.pump runs those
     * services later, from inside waitFor.
     */
    private void start(String apiKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance(app).addBlueDotPointServiceStatusListener(new ServiceStatusListener() {
            @Override public void onBlueDotPointServiceStartedSuccess() { status.add("started"); }
            @Override public void onBlueDotPointServiceError(BDError error) { status.add(error); }
            @Override public void onBlueDotPointServiceStop() { status.add("stopped"); }
            @Override public void onRuleUpdate(List<ZoneInfo> zones) { status.add(zones.size() + " zones"); }
        });
        ZoneEventService.startMonitoring(app, "com.dradatix.tidy", apiKey, "geofence@tidy.example", new ZoneListener() {
            @Override public void onZoneEnter(String id, String text) { entered.add(id); }
        });
    }

    @Test public void acceptedKeyDownloadsTheZonesPageByPage() throws Exception {
        start("tidy-geofence-key");
        // zonesLoaded holds only while the service runs and the RuleEngine knows both zone-central
        // and zone-harbour.
        boolean ok = waitFor(PointTestSupport::zonesLoaded);
        // Prints the collected statuses before the assertion, so a failed load still shows what
        // did arrive.
        for (Object o : status) System.out.println("STATUS " + o + " ");
        assertTrue(ok);
        assertTrue(waitFor(() -> status.contains("started")));
        // onRuleUpdate reports the size of the zone list, so two zones give exactly this string.
        assertTrue(status.contains("2 zones"));
        assertEquals("loc-harbour Tidy Café Harbour", RuleEngine.getInstance(null).findZoneInfo("zone-harbour").getZoneName());
    }

    @Test public void unknownKeyIsRefusedAndTheServiceStops() throws Exception {
        start("no-such-key");
        // A refused key shows up as a BDAuthenticationError passed to the error callback. It is
        // matched with instanceof because status also holds strings.
        assertTrue(waitFor(() -> status.stream().anyMatch(s -> s instanceof au.com.melmeren.point.BDAuthenticationError)));
        assertFalse(PointTestSupport.running());
        // After a refusal, nothing may have reached the server.
        assertTrue(server.getReports().isEmpty());
    }

    @Test public void fenceCheckInAndCheckOutAreReported() throws Exception {
        start("tidy-geofence-key");
        assertTrue(waitFor(PointTestSupport::zonesLoaded));
        long t = System.currentTimeMillis();
        // A coarse network fix with 100 m accuracy, followed a minute later by a 10 m GPS fix near
        // the central zone.
        fix(LocationManager.NETWORK_PROVIDER, -33.8690, 151.2070, 100, t);
        fix(LocationManager.GPS_PROVIDER, -33.8675, 151.2071, 10, t + 60000);
        // Both the listener callback and exactly one server report must arrive before the check-in
        // is inspected.
        assertTrue(waitFor(() -> entered.contains("loc-central") && server.getReports().size() == 1));
        JsonObject checkIn = server.getReports().get(0);
        assertEquals("zone-central", checkIn.get("zoneId").getAsString());
        // The server is away while the device leaves: the check-out is kept and sent when the network is back.
        server.stop();
        // Five GPS fixes at latitude -33.8700, a minute apart, each 0.0001 degrees further east.
        // They keep the device outside the zone so that a check-out is produced while no server is
        // running.
        for (int i = 1; i <= 5; i++) fix(LocationManager.GPS_PROVIDER, -33.8700, 151.2071 + i * 0.0001, 10, t + 60000 + i * 60000);
        // The check-out that could not be delivered must now be waiting in CheckoutStore.
        assertTrue(waitFor(() -> !CheckoutStore.getInstance(RuntimeEnvironment.getApplication()).getCheckouts().isEmpty()));
        // The new server starts with no reports, so the next report it counts is the stored
        // check-out alone.
        server = new PointServer(18082, null);
        // This connectivity broadcast is what makes the SDK send the stored check-out.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> server.getReports().size() == 1));
        // The check-out carries the check-in's id but no zoneId. Once it has been sent, the store
        // is empty.
        assertEquals(checkIn.get("id"), server.getReports().get(0).get("id"));
        assertFalse(server.getReports().get(0).has("zoneId"));
        assertTrue(CheckoutStore.getInstance(RuntimeEnvironment.getApplication()).getCheckouts().isEmpty());
    }

    @Test public void aLineFenceChecksInAlongEachOfItsParts() throws Exception {
        // The default server is stopped so that a new one can be made with this test's data file
        // as its second argument.
        server.stop();
        File data = File.createTempFile("line-zone", ".json");
        data.deleteOnExit();
        // One account with one zone, whose line fence has three points and so two parts. The first
        // runs east along -33.90 from 151.10 to 151.11; the second runs south along 151.11 to
        // -33.91.
        Files.write(data.toPath(), ("{\"pageSize\": 1, \"accounts\": [{\"apiKey\": \"line-key\", \"packageName\": \"com.dradatix.tidy\", "
                + "\"zones\": [{\"id\": \"zone-line\", \"name\": \"loc-line Laneway\", \"retriggerSeconds\": 600, \"allDay\": true, "
                + "\"fences\": [{\"id\": \"fence-line\", \"accuracy\": \"High\", \"line\": true, "
                + "\"points\": [[-33.90, 151.10], [-33.90, 151.11], [-33.91, 151.11]]}]}]}]}").getBytes(StandardCharsets.UTF_8));
        server = new PointServer(18082, data);
        start("line-key");
        // Waits only for the service and this one zone. zonesLoaded would look for zone-central
        // and zone-harbour, which this data lacks.
        assertTrue(waitFor(() -> PointTestSupport.running() && RuleEngine.getInstance(null).findZoneInfo("zone-line") != null));
        long t = System.currentTimeMillis();
        // Across the line's second part only.
        fix(LocationManager.NETWORK_PROVIDER, -33.905, 151.109, 100, t);
        fix(LocationManager.GPS_PROVIDER, -33.905, 151.109, 10, t + 10000);
        // Moving from 151.109 to 151.111 at -33.905 crosses the second part at 151.11, while
        // staying 0.005 degrees south of the first part.
        fix(LocationManager.GPS_PROVIDER, -33.905, 151.111, 10, t + 20000);
        assertTrue(waitFor(() -> entered.contains("loc-line")));
    }

    @Test public void beaconSeenChecksInAndLostForSixCyclesChecksOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Declares BLE support and enables the adapter so that the zone's beacons can be scanned
        // for.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The BLE service is built here and its binder is handed out for bindService, because pump
        // only handles started services.
        BlueDotBLEService ble = Robolectric.buildService(BlueDotBLEService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BlueDotBLEService.class), ble.onBind(null));
        start("tidy-geofence-key");
        assertTrue(waitFor(PointTestSupport::zonesLoaded));
        // Near the harbour beacon but outside its fence: the zone's beacons are scanned for.
        fix(LocationManager.NETWORK_PROVIDER, -33.8580, 151.2108, 50, System.currentTimeMillis());
        Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Exactly one scan must have been registered for the zone's beacons.
        assertEquals(1, scans.size());
        // A result from the beacon's address with RSSI -60 is delivered straight to that scan
        // callback.
        ScanResult seen = new ScanResult(ShadowBluetoothDevice.newInstance("C0:FF:EE:00:00:02"), null, -60, 0);
        scans.iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
        // Advances the main looper by a second so that work posted from the scan callback is
        // handled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> entered.contains("loc-harbour") && server.getReports().size() == 1));
        assertEquals("zone-harbour", server.getReports().get(0).get("zoneId").getAsString());
        // Five 11-second cycles without a result, 55 seconds of looper time in all, must not yet
        // cause a check-out.
        for (int cycle = 1; cycle <= 5; cycle++) ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // Gives any sending thread time to reach the server before the reports are counted.
        Thread.sleep(300);
        assertEquals(1, server.getReports().size());
        // The sixth cycle, 66 seconds in all, produces the check-out report, which shares the
        // check-in's id.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> server.getReports().size() == 2));
        assertEquals(server.getReports().get(0).get("id"), server.getReports().get(1).get("id"));
    }
}
