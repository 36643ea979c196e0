package com.dradatix.tidy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Helpers for the promotion hub's tests (a tall screen, so every promotion card is laid out): a logged-in session, the device's location, finding and tapping views. */
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public abstract class HubTest extends AppTest {
    static final Location CENTRAL = fix(-33.8675, 151.2070), HARBOUR = fix(-33.8568, 151.2108);
    String sessionId, sessionKey;

    /** The in-memory Realm and the managers' process-wide caches outlive the test: leave none of its data to the next. */
    @org.junit.After public void clearStores() throws Exception {
        ((com.dradatix.tidy.app.TidyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getRealmProvider().deleteRealm();
        for (Class<?> c : new Class<?>[] {com.dradatix.tidy.infrastructure.manager.PromoManager.class, com.dradatix.tidy.infrastructure.manager.InventoryManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getName().startsWith("cached")) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs in at the server as the seeded customer and stores the session as the app does after login. */
    void logIn() throws Exception {
        clearStores();
        JsonElement auth = call("POST", "/login", "{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}");
        sessionId = auth.getAsJsonObject().get("sessionId").getAsString();
        sessionKey = auth.getAsJsonObject().get("token").getAsString();
        PreferencesImpl prefs = new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication()));
        prefs.setSessionId(sessionId);
        prefs.setSessionKey(sessionKey);
    }

    /** A request to the main server as the logged-in customer (to read the server's state). */
    JsonElement call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Tidy-App-Key", "tidy-android");
        if (sessionId != null) {
            c.setRequestProperty("Tidy-Session-ID", sessionId);
            c.setRequestProperty("Tidy-Auth-Key", sessionKey);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The server's message for a request (an error's text). */
    String message(String method, String path, String body) {
        try {
            return call(method, path, body).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String customerId() throws Exception {
        return call("GET", "/sessions/me", null).getAsJsonObject().get("customerId").getAsString();
    }

    int points() throws Exception {
        return call("GET", "/sessions/me", null).getAsJsonObject().get("points").getAsInt();
    }

    static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        return l;
    }

    /** The device reports this fix to the location requests open now. */
    static void locate(Context c, Location where) {
        ShadowLooper.idleMainLooper();
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(where);
        ShadowLooper.idleMainLooper();
    }

    /** Logged in, location allowed, the device at the central store: the promotion list once it has settled. */
    PromoListActivity hub() throws Exception {
        return hub(CENTRAL, null);
    }

    PromoListActivity hub(Location at, Intent intent) throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        // as after the app's login, the merchant and the customer are stored before the list shows
        org.robolectric.android.controller.ActivityController<PromoListActivity> first = Robolectric.buildActivity(PromoListActivity.class).setup();
        settle(() -> new PreferencesImpl(new TidyPreferences_(first.get())).hasMultipleLocations());
        first.pause().stop().destroy();
        org.robolectric.android.controller.ActivityController<PromoListActivity> c =
                Robolectric.buildActivity(PromoListActivity.class, intent).create().start().postCreate(null).resume();
        // the device's fix comes in after the first list has loaded, as it takes longer than the server
        settle(() -> ((android.support.v7.widget.RecyclerView) c.get().findViewById(R.id.recycler_promo_card_list)).getAdapter() != null);
        locate(c.get(), at);
        PromoListActivity a = c.visible().get();
        String store = at == CENTRAL ? "You're at:  Tidy Café Central" : "You're at:  Tidy Café Harbour";
        android.support.v4.widget.SwipeRefreshLayout list = a.findViewById(R.id.swipe_container);
        assertTrue(texts(root(a)).toString(), settle(() -> texts(root(a)).contains(store) && !list.isRefreshing()));
        return a;
    }

    /** The screen the app started for a result runs, and its result comes back to the app. */
    @SuppressWarnings("unchecked")
    static void returnFrom(Activity a) throws Exception {
        settle(() -> startedForResult(a));
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(req);
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(req.intent.getComponent().getClassName()), req.intent).setup().get();
        shadowOf(a).receiveResult(req.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts of the visible TextViews under v. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) v.performClick();
        else ((android.widget.AdapterView<?>) v.getParent()).performItemClick(v, ((android.widget.AdapterView<?>) v.getParent()).getPositionForView(v), 0);
        ShadowLooper.idleMainLooper();
    }
}
