/*
 * Runs hands-free zone monitoring through the app's launcher, promotions and settings screens
 * under Robolectric, against the main server on port 18080 and a point server this class starts on
 * 18082. Each test signs in over HTTP, stores the session and the hands-free flag, and opens the
 * launcher before checking anything. Location fixes go in through PointTestSupport and waits go
 * through its waitFor. The location change is read from the promotions banner and the event bus,
 * and monitoring stops after the settings switch. PointTestSupport's static state is reset before
 * and after every test, so no monitoring or fixes carry over.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import au.com.melmeren.point.net.engine.PointTestSupport;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;
import com.zendezo.bluedottriggers.PermissionRequestActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import pointserver.PointServer;

/** Hands-free zone monitoring as the app runs it, against the replacement main and point servers. */
public class HandsFreeTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PointServer points;

    @Before public void startPointServer() throws Exception {
        // Reset before the hook below is set, so earlier state is gone first.
        PointTestSupport.reset();
        // Lets the point engine's waits also run the app's realm service.
        PointTestSupport.otherServices = AppTest::runRealmService;
        points = new PointServer(18082, null);
    }

    @After public void stopPointServer() throws Exception {
        points.stop();
        // Reset again so no engine state is left for the next test.
        PointTestSupport.reset();
    }

    /** Signs in with the seeded account, then opens the launcher screen, which primes the merchant and moves on. */
    private Intent logInAndLand(boolean handsFree) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/login").openConnection();
        // Turning on output makes HttpURLConnection send a POST, as the login needs.
        c.setDoOutput(true);
        c.setRequestProperty("Tidy-App-Key", "tidy-android");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject auth = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        PreferencesImpl prefs = new PreferencesImpl(new TidyPreferences_(app));
        prefs.setSessionId(auth.get("sessionId").getAsString());
        prefs.setSessionKey(auth.get("token").getAsString());
        // Set before the launcher opens, so the app reads the hands-free choice on launch.
        prefs.setHandsFree(handsFree);
        Activity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The launcher moves on only after its network work, so the start is polled; the array
        // keeps the intent the lambda consumed.
        assertTrue(PointTestSupport.waitFor(() -> (next[0] = shadowOf(landing).getNextStartedActivity()) != null));
        return next[0];
    }

    private static void clickHandsFree(Activity settings) {
        ListView list = settings.findViewById(R.id.listviewSettings);
        // Only rows the ListView has created are searched; a setting scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.settings_label_title)).getText().toString().equals("Hands-free payments")) {
                row.findViewById(R.id.settings_check_notify).performClick();
                return;
            }
        }
        // Reached only when no row has that title.
        fail("no hands-free setting");
    }

    @Test public void enteringAZoneSwitchesTheLocationAndTheSettingStopsMonitoring() throws Exception {
        // Granted before launch, so hands-free can start monitoring without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        Intent promoList = logInAndLand(true);
        List<String> published = new CopyOnWriteArrayList<>();
        // Records every String published on the bus, which includes the zone id of a location
        // change.
        Object subscriber = new Object() {
            @Subscribe public void onZone(String id) { published.add(id); }
        };
        ((TidyApplication) app).getApplicationComponent().getEventBus().bind(subscriber);
        PromoListActivity promos = Robolectric.buildActivity(PromoListActivity.class, promoList).setup().get();
        assertTrue(PointTestSupport.waitFor(PointTestSupport::zonesLoaded));
        // Before any fix the banner does not name the harbour venue.
        assertFalse(visibleTexts(promos).contains("You're at:  Tidy Café Harbour"));
        long t = System.currentTimeMillis();
        PointTestSupport.fix(LocationManager.NETWORK_PROVIDER, -33.8590, 151.2108, 100, t);
        // A second fix from GPS a minute after the network one; together they must place the user
        // in the harbour zone.
        PointTestSupport.fix(LocationManager.GPS_PROVIDER, -33.8568, 151.2108, 10, t + 60000);
        assertTrue(PointTestSupport.waitFor(() -> visibleTexts(promos).contains("You're at:  Tidy Café Harbour")));
        // The location change must also be published as "loc-harbour" on the event bus.
        assertTrue(published.contains("loc-harbour"));
        Activity settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        clickHandsFree(settings);
        // Turning the setting off must stop the point engine.
        assertTrue(PointTestSupport.waitFor(() -> !PointTestSupport.running()));
    }

    @Test public void turningHandsFreeOnAsksForLocationFirst() throws Exception {
        // Hands-free off and no permission granted, so turning it on has to ask.
        logInAndLand(false);
        Activity settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        clickHandsFree(settings);
        Intent ask = shadowOf(settings).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Delivers the grant for every permission asked, as the system would after the user
        // agrees.
        request.onRequestPermissionsResult(7838, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The request screen must finish with result code 1 once the permissions are granted.
        assertEquals(1, shadowOf(request).getResultCode());
        assertTrue(request.isFinishing());
    }
}
