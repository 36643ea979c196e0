/*
 * Checks the notification feed in two hosts, the drawer of a web-page activity and the
 * notifications activity, against the main server on port 18080. One test reads the seeded welcome
 * entry, and one creates an entry that carries an item by starting and finishing a promotion
 * through the server's API. The last restarts the server with an empty feed, then stops it to
 * reach the error state. Sign-in, raw calls, waiting and row texts come from ProfileTest's static
 * helpers.
 */
package com.dradatix.tidy;

import static com.dradatix.tidy.ProfileTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.dradatix.tidy.activity.NotificationsActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradatix.tidy.fragment.NotificationFragment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import server.MainServer;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationsTest extends AppTest {

    @Test public void drawerListsTheFeedAndAnEntryWithoutItemShowsItsTitle() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        TidyActivity host = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.create(RuntimeEnvironment.getApplication(), "http://localhost:18080/pages/menu")).setup().get();
        host.rightMenuButton(null);
        host.onDrawerOpened(host.findViewById(R.id.notifications_view)); // what the drawer reports once its slide-in animation ends
        assertTrue(await(() -> rows(host.findViewById(R.id.listNotifications)).contains("Welcome to Tidy Café")));
        ListView list = host.findViewById(R.id.listNotifications);
        // performItemClick needs a row view, so one is built from the adapter for position 0, as
        // the list would lay it out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("Welcome to Tidy Café", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test public void anEntryWithAnItemOpensItsRedeemDialog() throws Exception {
        String[] session = signIn("demo@tidy.example", "tidy1234");
        // Starting the gift promotion at the central location and finishing it adds a feed entry
        // that carries an item; the wait requires that entry to be the first row.
        String started = call("POST", "/promotions/promo-gift-coffee/start", session[0], session[1], "{\"Location\":\"loc-central\"}");
        String cp = new JsonParser().parse(started).getAsJsonObject().get("customerPromotionId").getAsString();
        call("POST", "/customerpromotions/" + cp + "/finish", session[0], session[1], "{}");
        Activity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertTrue(await(() -> rows(a.findViewById(R.id.listNotifications)).indexOf("A coffee on us") == 0));
        ListView list = a.findViewById(R.id.listNotifications);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(await(() -> a.getFragmentManager().getFragments().stream().anyMatch(RedeemDialogFragment.class::isInstance)));
    }

    @Test public void emptyFeedAndUnreachableServerShowTheirStates() throws Exception {
        main.stop();
        // The seed data is copied with its feed replaced by an empty array and written to a
        // temporary file, which the restarted server loads.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/main-data.json")), "UTF-8")).getAsJsonObject();
        data.add("feed", new JsonArray());
        File file = File.createTempFile("main-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        main = new MainServer(18080, null, file);
        signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertTrue(await(() -> a.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE));

        main.stop();
        ((NotificationFragment) a.getFragmentManager().getFragments().stream().filter(NotificationFragment.class::isInstance).findFirst().get()).onRefresh();
        assertTrue(await(() -> a.findViewById(R.id.layoutError).getVisibility() == View.VISIBLE));
        assertTrue(a.getFragmentManager().getFragments().stream().anyMatch(ErrorDialogFragment.class::isInstance));
    }
}
