package au.com.melmeren.point.net.engine;

import static au.com.melmeren.point.net.engine.PointTestSupport.fix;
import static au.com.melmeren.point.net.engine.PointTestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Application;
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
    private PointServer server;
    private final List<String> entered = new ArrayList<>();
    private final List<Object> status = new ArrayList<>();

    @Before public void setUp() throws Exception {
        PointTestSupport.reset();
        server = new PointServer(18082, null);
    }

    @After public void tearDown() throws Exception {
        server.stop();
        PointTestSupport.reset();
    }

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
        boolean ok = waitFor(PointTestSupport::zonesLoaded);
        for (Object o : status) System.out.println("STATUS " + o + " ");
        assertTrue(ok);
        assertTrue(waitFor(() -> status.contains("started")));
        assertTrue(status.contains("2 zones"));
        assertEquals("loc-harbour Tidy Café Harbour", RuleEngine.getInstance(null).findZoneInfo("zone-harbour").getZoneName());
    }

    @Test public void unknownKeyIsRefusedAndTheServiceStops() throws Exception {
        start("no-such-key");
        assertTrue(waitFor(() -> status.stream().anyMatch(s -> s instanceof au.com.melmeren.point.BDAuthenticationError)));
        assertFalse(PointTestSupport.running());
        assertTrue(server.getReports().isEmpty());
    }

    @Test public void fenceCheckInAndCheckOutAreReported() throws Exception {
        start("tidy-geofence-key");
        assertTrue(waitFor(PointTestSupport::zonesLoaded));
        long t = System.currentTimeMillis();
        fix(LocationManager.NETWORK_PROVIDER, -33.8690, 151.2070, 100, t);
        fix(LocationManager.GPS_PROVIDER, -33.8675, 151.2071, 10, t + 60000);
        assertTrue(waitFor(() -> entered.contains("loc-central") && server.getReports().size() == 1));
        JsonObject checkIn = server.getReports().get(0);
        assertEquals("zone-central", checkIn.get("zoneId").getAsString());
        // The server is away while the device leaves: the check-out is kept and sent when the network is back.
        server.stop();
        for (int i = 1; i <= 5; i++) fix(LocationManager.GPS_PROVIDER, -33.8700, 151.2071 + i * 0.0001, 10, t + 60000 + i * 60000);
        assertTrue(waitFor(() -> !CheckoutStore.getInstance(RuntimeEnvironment.getApplication()).getCheckouts().isEmpty()));
        server = new PointServer(18082, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> server.getReports().size() == 1));
        assertEquals(checkIn.get("id"), server.getReports().get(0).get("id"));
        assertFalse(server.getReports().get(0).has("zoneId"));
        assertTrue(CheckoutStore.getInstance(RuntimeEnvironment.getApplication()).getCheckouts().isEmpty());
    }
}
