/*
 * Covers the settings list, whose rows are Facebook, location services and hands-free payments in
 * that order, and the log-out button. Row checkboxes are read through the list adapter, activities
 * started for a result are run by answer() or by hand, and persisted flags are read through a
 * fresh PreferencesImpl. facebookOut logs Facebook out after every test so a login does not carry
 * into the next.
 */
package com.dradatix.tidy;

import static com.dradatix.tidy.ProfileTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.LocationServicesActivity;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.zendezo.bluedottriggers.PermissionRequestActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SettingsTest extends AppTest {

    @After public void facebookOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Passes null as the view to reuse, so the row is built afresh from the adapter's current
     * state each call rather than taken from the screen.
     */
    static CheckBox toggle(Activity settings, int row) {
        ListView list = settings.findViewById(R.id.listviewSettings);
        return (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.settings_check_notify);
    }

    /** Runs the activity the caller started for a result and hands its result back. */
    static Activity answer(Activity caller) throws Exception {
        // Throws a NullPointerException if the caller started nothing for a result.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The callee class is loaded by name from the intent's component and set up with that same
        // intent.
        Activity callee = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
        // The result goes back to the caller matched on the original request intent.
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        return callee;
    }

    /**
     * A new instance each call, reading whatever is stored at that moment.
     */
    static PreferencesImpl prefs() {
        return new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication()));
    }

    @Test public void facebookConnectsAndDisconnectsFromTheDrawersSettings() throws Exception {
        String[] session = signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(SettingsActivity_.class, fromDrawer("Settings")).setup().get();
        // Row indices 0, 1 and 2 used below depend on this order.
        assertEquals(java.util.Arrays.asList("Facebook", "Location services", "Hands-free payments"), rows(a.findViewById(R.id.listviewSettings)));
        // Primes the next Facebook login with a user id and token, which the profile should then
        // carry.
        LoginManager.setNextLogin("fb-dana", "fb-token");
        toggle(a, 0).performClick();
        // Tapping starts the Facebook login screen for a result; answer runs it and hands its
        // result back.
        answer(a);
        assertTrue(await(() -> toggle(a, 0).isChecked()));
        assertTrue(call("GET", "/customers/me", session[0], session[1], null).contains("\"facebookId\":\"fb-dana\""));

        // A second tap disconnects: the server profile loses facebookId and the SDK's current
        // token is cleared.
        toggle(a, 0).performClick();
        assertTrue(await(() -> !toggle(a, 0).isChecked()));
        assertFalse(call("GET", "/customers/me", session[0], session[1], null).contains("facebookId"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test public void handsFreeNeedsThePermissionsAndPersists() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(SettingsActivity_.class, fromDrawer("Settings")).setup().get();
        // Without the location and Bluetooth permissions, the tap asks for them and leaves
        // hands-free off.
        toggle(a, 2).performClick();
        assertEquals(PermissionRequestActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(prefs().isHandsFreeEnabled());

        // With all three granted, the same tap turns hands-free on at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        toggle(a, 2).performClick();
        assertTrue(prefs().isHandsFreeEnabled());
        // A new settings screen shows the stored state, proving it persisted.
        Activity again = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertTrue(toggle(again, 2).isChecked());
        toggle(again, 2).performClick();
        assertFalse(prefs().isHandsFreeEnabled());
    }

    @Test public void locationServicesOpenTheSystemSettingsAndReadTheOutcome() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is off before the screen is built, so the location row starts unchecked.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity a = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertFalse(toggle(a, 1).isChecked());
        toggle(a, 1).performClick();
        // Settings starts LocationServicesActivity for a result, which in turn opens the system
        // location settings.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(LocationServicesActivity.class, started.intent).setup().get();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is turned on while away and the system screen answers RESULT_CANCELED; the screen
        // still finishes, so the outcome comes from the provider state, not the code.
        shadowOf(screen).receiveResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        // The screen's result code is passed back with no data, and the row turns on.
        shadowOf(a).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        assertTrue(await(() -> toggle(a, 1).isChecked()));
    }

    @Test public void logOutClearsTheSessionAndOpensTheLanding() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        // A Facebook token is set so the test can see log out clear it too.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-dana", java.util.Collections.emptyList()));
        Activity a = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        a.findViewById(R.id.logout).performClick();
        Intent landing = shadowOf(a).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        // Flags must be exactly NEW_TASK and CLEAR_TOP, nothing more.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, landing.getFlags());
        assertTrue(a.isFinishing());
        // Both session entries must be gone, not just one.
        assertFalse(prefs().sessionIdExists() || prefs().sessionKeyExists());
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
