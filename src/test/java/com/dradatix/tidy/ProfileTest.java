/*
 * Signs a demo user in directly against the local main server and checks the two screens
 * ProfileActivity shows when reached from the navigation drawer of a menu web page. signIn stores
 * the login reply in the preferences and in Realm so the activities start as a logged-in app
 * would, and call is the plain HTTP helper it uses. fromDrawer builds the host WebViewActivity and
 * returns the intent its drawer starts, which each test then feeds to ProfileActivity. rows and
 * collectTexts read list rows by inflating them through the adapter, and await drives the main
 * looper's clock while polling.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import java.util.function.BooleanSupplier;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.infrastructure.realm.RealmUserRepository;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import android.support.design.widget.NavigationView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends AppTest {

    /** Calls the server's /login and stores the session and the user as the app does after login. */
    static String[] signIn(String email, String password) throws Exception {
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        // The Realm is wiped before storing the new user, so nothing from an earlier test's login
        // is left when replaceMe runs.
        app.getApplicationComponent().getRealmProvider().deleteRealm();
        // No session is passed, so this request carries only the app key header.
        String auth = call("POST", "/login", null, null, "{\"EmailAddress\":\"" + email + "\",\"Password\":\"" + password + "\"}");
        User user = TidyGson.instance().fromJson(auth, User.class);
        // The same reply is parsed three times: once into User through the app's Gson, and once
        // each for the sessionId and token fields, which become the session id and auth key.
        String id = new com.google.gson.JsonParser().parse(auth).getAsJsonObject().get("sessionId").getAsString();
        String key = new com.google.gson.JsonParser().parse(auth).getAsJsonObject().get("token").getAsString();
        PreferencesImpl prefs = new PreferencesImpl(new TidyPreferences_(app));
        prefs.setSessionId(id);
        prefs.setSessionKey(key);
        new RealmUserRepository(app.getApplicationComponent().getRealmProvider()).replaceMe(user);
        // The pair is in the same order as call's sessionId and key parameters.
        return new String[] {id, key};
    }

    /** One call to the main server with the app key (and a session, when given); returns the body. */
    static String call(String method, String path, String sessionId, String key, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Tidy-App-Key", "tidy-android");
        // The auth key is sent only together with a session id; with a null sessionId the key
        // argument is ignored.
        if (sessionId != null) { c.setRequestProperty("Tidy-Session-ID", sessionId); c.setRequestProperty("Tidy-Auth-Key", key); }
        if (body != null) {
            c.setDoOutput(true);
            // Setting doOutput before opening the stream is what lets a body go out; closing the
            // stream in try-with-resources finishes the write before the response is read.
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes("UTF-8")); }
        }
        // The "\A" delimiter matches only at the start of input, so next() returns the whole body
        // as one token; an empty body makes next() throw NoSuchElementException, and an error
        // status makes getInputStream throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Opens a menu page (a screen with both drawers), waits for the merchant's menu and taps the titled item (null: the header). */
    static Intent fromDrawer(String title) throws Exception {
        Activity host = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.create(RuntimeEnvironment.getApplication(), "http://localhost:18080/pages/menu")).setup().get();
        NavigationView nav = host.findViewById(R.id.navigation_view);
        // The "Settings" item is used as the sign that the merchant's menu has been loaded into
        // the drawer, before any tap.
        assertTrue(waitFor(() -> item(nav, "Settings") != null));
        if (title == null) nav.getHeaderView(0).performClick();
        else assertTrue(nav.getMenu().performIdentifierAction(item(nav, title).getItemId(), 0));
        // Returns null if the tap started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    private static MenuItem item(NavigationView nav, String title) {
        // Menu titles are CharSequences, so contentEquals compares their characters; the first
        // matching item wins, and null means no item has that title.
        for (int i = 0; i < nav.getMenu().size(); i++) if (title.contentEquals(nav.getMenu().getItem(i).getTitle())) return nav.getMenu().getItem(i);
        return null;
    }

    /** waitFor that also lets the clock run (animations) and runs the app's Realm data service for the intents the app has started. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        return settle(() -> {
            // Idling the main looper for 50 ms on each poll moves the clock forward, so delayed
            // posts and animations finish between checks.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The texts of the list's rows as its adapter draws them. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // A missing, hidden or adapter-less list yields an empty result rather than failing.
        if (list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getCount(); i++) collectTexts(list.getAdapter().getView(i, null, list), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // A hidden view skips its whole subtree, so texts inside a GONE container are never
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are dropped; the rest are added depth-first in child order, which is the
        // order the tests compare against.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test public void detailsFromTheDrawerHeaderShowTheAccountAndPhoto() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(ProfileActivity.class, fromDrawer(null)).setup().get();
        // The header tap gives ProfileActivity its details page, here expected to show name,
        // points, email and phone.
        assertTrue(waitFor(() -> visibleTexts(a).containsAll(Arrays.asList("Dana Demo", "120", "demo@tidy.example", "0400000001"))));
        ImageView photo = a.findViewById(R.id.image_profile_photo);
        // the server's 64px picture (circle-clipped), not the 48px default
        assertTrue(waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64));
    }

    @Test public void aboutShowsTheLocationAndOffersTheInventory() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        // The location is stored before the drawer is opened, so the contact page shows
        // loc-central's phone, address, link and hours.
        new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication())).setLocationId("loc-central");
        Activity a = Robolectric.buildActivity(ProfileActivity.class, fromDrawer("Contact us")).setup().get();
        assertTrue(waitFor(() -> visibleTexts(a).containsAll(Arrays.asList("About", "+61 2 9000 0101",
                "12 Market Lane\nSydney\nNSW 2000", "http://localhost:18080/pages/about", "Mon-Fri 7:00-16:00\nSat 8:00-14:00\nSun closed"))));
        ViewGroup buttons = a.findViewById(R.id.layout_buttons);
        assertTrue(waitFor(() -> buttons.getChildCount() == 2));
        buttons.getChildAt(0).performClick();
        assertEquals("http://localhost:18080/pages/social", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.viewPhone).performClick();
        // The tel: data string is URI-encoded, so it is decoded before being compared with the
        // phone number as displayed, spaces included.
        assertEquals("tel:+61 2 9000 0101", Uri.decode(shadowOf(a).getNextStartedActivity().getDataString()));

        a.findViewById(R.id.toggleOffers).performClick();
        // await rather than waitFor is used here, since the inventory list appears only after the
        // toggle's work runs on the looper.
        assertTrue(await(() -> rows(a.findViewById(R.id.listviewInventory)).contains("Free muffin")));
        assertTrue(visibleTexts(a).contains("My Saved Offers"));
    }
}
