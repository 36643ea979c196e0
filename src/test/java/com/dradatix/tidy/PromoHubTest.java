/*
 * Checks the promotion list screen against the local main server: what it lists and in what order,
 * how it behaves when the server is stopped or emptied, and what the drawers, store picker and
 * spend buttons open. Each test starts from hub(), optionally at a given store and with an intent,
 * and reads screen texts or the next started activity. The list test replaces the field main with
 * a new MainServer on the same port to change what the server returns mid-test.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.MainServer;

/** The promotion list screen (the hub after login) and the controls around it. */
public class PromoHubTest extends HubTest {

    @Test public void listComesFromTheServerIsCachedAndRefreshesToTheEmptyState() throws Exception {
        PromoListActivity a = hub();
        List<String> shown = texts(root(a));
        assertTrue(shown.containsAll(Arrays.asList("Hi Dana", "120 points", "A coffee on us", "Breakfast deal", "Share a photo, get a cookie")));
        assertFalse(shown.contains("Coffee tasting night"));
        List<String> order = Arrays.asList("A coffee on us", "Banana bread for 50 points", "Breakfast deal", "$5 club credit",
                "Check in, get 10 points", "Share the app, get 15 points", "Share a photo, get a cookie");
        // Filtering the shown texts by membership in the expected list keeps their display order,
        // so this compares the order of promotions while ignoring the other texts.
        assertEquals(order, shown.stream().filter(order::contains).collect(java.util.stream.Collectors.toList()));
        // Exactly one promotion shows the one-day countdown.
        assertEquals(1, java.util.Collections.frequency(shown, "Ends in 1 day"));
        assertEquals(View.GONE, a.findViewById(R.id.status_noItems).getVisibility());

        // another store: served from the promotions stored in Realm, the server is not asked
        main.stop();
        click(root(a), "You're at:  Tidy Café Central");
        click(root(a), "Tidy Café Harbour");
        boolean ok = settle(() -> texts(root(a)).contains("Coffee tasting night"));
        assertTrue(texts(root(a)).toString(), ok);
        assertFalse(texts(root(a)).contains("Breakfast deal"));

        // the server now has no promotions: pull to refresh shows the empty state
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/main-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("promotions", new JsonArray());
        File empty = File.createTempFile("main-data", ".json");
        Files.write(empty.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        main = new MainServer(18080, null, empty);
        // The refresh callback is called directly instead of by a swipe gesture.
        a.onRefresh();
        assertTrue(settle(() -> a.findViewById(R.id.status_noItems).getVisibility() == View.VISIBLE));
        assertFalse(texts(root(a)).contains("A coffee on us"));
    }

    @Test public void tutorialOverlayShowsOnFirstRunAndFromTheMenu() throws Exception {
        PromoListActivity a = hub(CENTRAL, PromoListActivity.getTutorialIntent(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.overlay_help).getVisibility());
        // Showing the overlay also records in the preferences that the tutorial has run.
        assertTrue(new PreferencesImpl(new TidyPreferences_(a)).hasRunTutorial());
    }

    @Test public void drawerMenuIsTheMerchantsAndEachItemOpensItsScreen() throws Exception {
        PromoListActivity a = hub();
        NavigationView drawer = a.findViewById(R.id.navigation_view);
        assertTrue(texts(drawer.getHeaderView(0)).containsAll(Arrays.asList("Dana Demo", "Points: 120")));
        Menu menu = drawer.getMenu();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            Intent next = shadowOf(a).getNextStartedActivity();
            // No started intent means the item acted in place: "tutorial" if the help overlay is
            // showing, otherwise "-". An intent without a component is an implicit one, named by
            // its URI path; otherwise the class name without its package is used.
            String screen = next == null ? (a.findViewById(R.id.overlay_help).getVisibility() == View.VISIBLE ? "tutorial" : "-")
                    : next.getComponent() == null ? next.getData().getPath() : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
            opened.add(menu.getItem(i).getTitle() + ": " + screen);
        }
        // Twelve items in this order; three of them open ProfileActivity, and Settings opens the
        // generated SettingsActivity_.
        assertEquals(Arrays.asList("Offers: tutorial", "My profile: ProfileActivity", "Saved offers: ProfileActivity", "Vouchers: VoucherActivity",
                "Payment methods: PaymentMethodListActivity", "Our menu: WebViewActivity", "My account: AuthenticatedWebViewActivity",
                "Order ahead: PaymentWebViewActivity", "About us: /pages/about", "Contact us: ProfileActivity", "Support: SupportActivity",
                "Settings: SettingsActivity_"), opened);
    }

    @Test public void notificationDrawerShowsTheFeed() throws Exception {
        PromoListActivity a = hub();
        a.findViewById(R.id.menubar_button_right).performClick();
        a.onDrawerOpened(a.findViewById(R.id.notifications_view)); // the drawer's slide-in does not run under Robolectric
        android.widget.ListView list = a.findViewById(R.id.listNotifications);
        // The stub feed holds one notification, so the adapter should report exactly one row.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).containsAll(Arrays.asList("Welcome to Tidy Café", "Your first coffee is on us.")));
    }

    @Test public void closestStoreComesFromTheDeviceAndAStoreCanBeChosenOrContacted() throws Exception {
        PromoListActivity a = hub(HARBOUR, null);
        assertTrue(settle(() -> texts(root(a)).contains("Coffee tasting night")));
        click(root(a), "You're at:  Tidy Café Harbour");
        click(root(a), "Tidy Café Central");
        boolean at = settle(() -> texts(root(a)).contains("You're at:  Tidy Café Central") && texts(root(a)).contains("Breakfast deal"));
        assertTrue(texts(root(a)).toString(), at);
        // Choosing a store saves its id in the preferences as the current location.
        assertEquals("loc-central", new PreferencesImpl(new TidyPreferences_(a)).getLocationId());

        // The pin switches back to the store nearest the device, Harbour in this test's setup.
        a.findViewById(R.id.img_iconPin).performClick();
        at = settle(() -> texts(root(a)).contains("You're at:  Tidy Café Harbour"));
        assertTrue(texts(root(a)).toString(), at);

        click(root(a), "You're at:  Tidy Café Harbour");
        View central = find(root(a), "Tidy Café Central");
        ((View) central.getParent()).findViewById(R.id.btn_info).performClick();
        Intent contact = shadowOf(a).getNextStartedActivity();
        assertEquals(com.dradatix.tidy.activity.ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen receives the chosen store's id, not the current location's.
        assertEquals("loc-central", contact.getStringExtra(com.dradatix.tidy.activity.ContactActivity.EXTRA_LOCATION_ID));
    }

    @Test public void spendAndPreorderButtonsConnectTheClubFirst() throws Exception {
        PromoListActivity a = hub();
        for (String button : new String[] {"Pay in store", "Order ahead"}) {
            // Without a club connection, both buttons open the club-connect screen instead of
            // paying or ordering.
            click(a.findViewById(R.id.swipe_container), button);
            assertEquals(com.dradatix.tidy.activity.AstonConnectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test public void preorderOpensTheStoresOrderPageOnceConnected() throws Exception {
        logIn();
        // Posting an ASTONCLUB connection first lets "Order ahead" go straight to the order page
        // rather than to the club-connect screen.
        call("POST", "/customers/" + customerId() + "/connections", "{\"Type\":\"ASTONCLUB\",\"AuthToken\":\"club-token\"}");
        PromoListActivity a = hub();
        click(a.findViewById(R.id.swipe_container), "Order ahead");
        Intent preorder = shadowOf(a).getNextStartedActivity();
        assertEquals(com.dradatix.tidy.activity.PaymentWebViewActivity.class.getName(), preorder.getComponent().getClassName());
        assertEquals("http://localhost:18080/pages/preorder", preorder.getDataString());
    }
}
