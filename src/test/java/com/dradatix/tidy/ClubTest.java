/*
 * Runs the club flows through the app's real screens under Robolectric, against a main server on
 * port 18080 and a club server this class starts on port 18081 for each test. Each test builds its
 * state over plain HTTP through call() and the account helpers, then drives activities and waits
 * for the app's network work with waitFor. It reads the result back from visible views, toasts,
 * dialogs and the notification, and then from the servers. startClub must run before anything
 * touches the app's static state, because it clears the cached realm configuration, the shared
 * web-socket connection, the Volley queue and the check-in context left by the previous test.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;
import com.dradatix.tidy.activity.AstonClubCompletedTransactionActivity;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import org.robolectric.shadows.ShadowLooper;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import org.robolectric.android.controller.ActivityController;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import java.util.concurrent.TimeUnit;
import com.braintreepayments.api.BraintreePaymentActivity;
import com.dradatix.tidy.activity.AstonClubSmsVerifyActivity;
import me.philio.pinentry.PinEntryView;
import org.robolectric.shadows.ShadowAlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import clubserver.ClubServer;
import com.dradatix.aston.client.http.VolleyManager;
import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.infrastructure.realm.RealmUserRepository;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.dradatix.tidy.ui.text.DateEditText;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import io.realm.Realm;
import com.dradatix.tidy.infrastructure.TidyRealmConfiguration;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import org.robolectric.util.ReflectionHelpers;
import java.util.Scanner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The club jobs through the app's screens, against both replacement servers. */
public class ClubTest extends AppTest {
    /**
     * Base URLs of the two servers; the club port must match the one passed to ClubServer in
     * startClub.
     */
    static final String MAIN = "http://localhost:18080", CLUB = "http://localhost:18081";
    /**
     * Replaced in every startClub and stopped in stopClub, so each test sees a fresh club server
     * with an empty SMS outbox.
     */
    protected ClubServer club;

    @Before public void startClub() throws Exception {
        // A new club server per test; smsCode reads its outbox, so codes sent in one test never
        // reach the next.
        club = new ClubServer(18081, null);
        // Nulling these private statics by name makes the app rebuild its realm configuration and
        // web-socket connection for this test; renaming a field in the app breaks this line at run
        // time.
        ReflectionHelpers.setStaticField(RealmProvider.class, "sRealmConfiguration", null);
        ReflectionHelpers.setStaticField(AstonClubWebSocketsEventClient.class, "sSharedWebSocketsConnection", null);
        // A club GET whose answer was still queued on the last test's main looper would hold back every later GET of that URL.
        if (VolleyManager.getRequestQueue() != null) VolleyManager.getRequestQueue().stop();
        // Nulled only after the old queue is stopped, so the app creates a fresh queue for this
        // test.
        ReflectionHelpers.setStaticField(VolleyManager.class, "sRequestQueue", null);
        // Clears the merchant and check-in fields, so an open tab from an earlier test is not
        // carried over.
        for (String f : new String[] {"sMerchantId", "sMerchantName", "sCheckInId", "sCheckInNum"}) ReflectionHelpers.setStaticField(TransactionContext.class, f, null);
        // Deletes the realm file itself, so the stored user and transactions start empty.
        Realm.deleteRealm(TidyRealmConfiguration.getConfig(RuntimeEnvironment.getApplication()));
    }

    /** AppTest.waitFor that also runs the RealmService intents the app started, as the system would. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tests and lambdas in this class call this method instead of the base class's.
        return settle(condition);
    }

    @After public void stopClub() throws Exception {
        // Frees the port so the next test's startClub can bind it again.
        club.stop();
    }

    /** Signs in to the main server and stores the session and the user as the app does after login. */
    static JsonObject signIn(String email, String password) throws Exception {
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        // Clears the realm first, so the user stored below is the only one.
        app.getApplicationComponent().getRealmProvider().deleteRealm();
        // The response carries sessionId, token and the user fields; the same object serves as
        // main-server auth for later call()s.
        JsonObject auth = call(MAIN + "/login", "POST", null, "{\"EmailAddress\":\"" + email + "\",\"Password\":\"" + password + "\"}");
        PreferencesImpl prefs = new PreferencesImpl(new TidyPreferences_(app));
        prefs.setSessionId(auth.get("sessionId").getAsString());
        prefs.setSessionKey(auth.get("token").getAsString());
        // The whole login response is mapped to a User, so the app sees a signed-in user without
        // running its own login screen.
        new RealmUserRepository(app.getApplicationComponent().getRealmProvider()).replaceMe(TidyGson.instance().fromJson(auth.toString(), User.class));
        return auth;
    }

    /** One call to a server (main calls carry the app key and, from `auth`, the session; club calls the bearer token). */
    static JsonObject call(String url, String method, Object auth, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Tidy-App-Key", "tidy-android");
            // A JsonObject is taken as a main-server session; any other non-null value is used,
            // via its string form, as a club bearer token; null sends neither.
            if (auth instanceof JsonObject) {
                c.setRequestProperty("Tidy-Session-ID", ((JsonObject) auth).get("sessionId").getAsString());
                c.setRequestProperty("Tidy-Auth-Key", ((JsonObject) auth).get("token").getAsString());
            } else if (auth != null) {
                c.setRequestProperty("Authorization", "Bearer " + auth);
            }
            if (body != null) {
                // Turning on output before writing makes the request carry a body; a body with
                // "GET" would not be sent as a plain GET.
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes("UTF-8")); }
            }
            // For 400 and above the error stream is read, so tests can assert on a server's error
            // message (e.g. the limit refusal) instead of catching an exception.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The delimiter "\\A" matches only the start of input, so next() returns the whole
            // body; an empty body throws, and a body that is not a JSON object fails
            // getAsJsonObject.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Wrapped so tests and lambdas can call this without declaring IOException.
            throw new RuntimeException(e);
        }
    }

    /** The visible view with the id that was laid out last (the current step of a flow). */
    static <T extends View> T view(Activity a, int id) {
        // A one-slot array lets the recursive find overwrite its result, so the last match in
        // depth-first order wins.
        View[] found = new View[1];
        find(a.getWindow().getDecorView(), id, found);
        return (T) found[0];
    }

    private static void find(View v, int id, View[] found) {
        // A hidden or gone view ends the search of its whole subtree, so ids on hidden earlier
        // steps are never matched.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found[0] = v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), id, found);
    }

    /** A club account registered over HTTP (its first SMS code sent), connected to the demo account, which is then signed in. */
    String connectedClubUser(boolean verified) throws Exception {
        // Registers the club customer with one card and asks for a token; registration sends the
        // first SMS code.
        String token = call(CLUB + "/customer", "POST", null, "{\"firstName\":\"Dana\",\"lastName\":\"Demo\",\"email\":\"dana@club.example\","
                + "\"mobile\":\"0400000001\",\"cards\":[{\"nonce\":\"nonce-1\"}],\"issueToken\":true}").get("issueToken").getAsString();
        // Verifies with the code from that registration SMS; without this the account stays
        // unverified.
        if (verified) call(CLUB + "/phone/verification", "POST", token, "{\"code\":\"" + smsCode() + "\"}");
        // A separate login only to get the customer id and the session for the connection call.
        JsonObject auth = call(MAIN + "/login", "POST", null, "{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}");
        // Links the club token to the main account before signIn, so the later login and its
        // stored user come after the link exists.
        call(MAIN + "/customers/" + auth.get("customerId").getAsString() + "/connections", "POST", auth, "{\"Type\":\"ASTONCLUB\",\"AuthToken\":\"" + token + "\"}");
        signIn("demo@tidy.example", "tidy1234");
        // Set after signIn, which would otherwise run with a realm it just cleared; the app reads
        // this token for its club calls.
        new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication())).setAstonToken(token);
        return token;
    }

    /** Opens the app from its launcher with the stored session, as the user does; returns the screen it moves on to. */
    static Intent openApp() throws Exception {
        // setup() runs create, start and resume, so the landing screen does its launch checks as
        // on a real start.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null));
        // Consumes the started intent, so the caller gets it once and later started() checks on
        // this activity do not see it.
        return shadowOf(landing).getNextStartedActivity();
    }

    static PreferencesImpl prefs() {
        // A new wrapper each time reads the same shared preferences, so values set here are what
        // the app reads.
        return new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication()));
    }

    /** The code of the latest SMS the club server sent. */
    String smsCode() {
        // Throws if the server has sent no SMS yet, since get(-1) is out of range.
        List<String> out = club.outbox();
        String last = out.get(out.size() - 1);
        // Takes the last four characters as the code; e.g. a message ending in "... 4821" gives
        // "4821".
        return last.substring(last.length() - 4);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /**
     * Existing club account: the connect flow finds the email and asks for its password, and the
     * user resets it before connecting.
     */
    @Test public void connectWithClubLoginAfterPasswordReset() throws Exception {
        JsonObject me = signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(AstonConnectActivity.class).setup().get();
        // The first Next leaves the intro for the details step; waitFor then confirms the mobile
        // field is shown.
        view(a, R.id.buttonNext).performClick();
        assertTrue(waitFor(() -> view(a, R.id.edit_mobile) != null));
        type(a, R.id.edit_email, "club@tidy.example");
        type(a, R.id.edit_mobile, "0400111222");
        ((DateEditText) view(a, R.id.edit_dob)).setDate(new Date(0L + 86400000L * 365 * 20));
        view(a, R.id.buttonNext).performClick();
        assertTrue(waitFor(() -> view(a, R.id.edit_password) != null));
        view(a, R.id.button_reset).performClick();
        assertTrue(waitFor(() -> view(a, R.id.buttonRecover) != null));
        // The recovery screen must be prefilled with the email typed on the details step.
        assertEquals("club@tidy.example", ((EditText) view(a, R.id.textEditEmail)).getText().toString());
        view(a, R.id.buttonRecover).performClick();
        // Waits both for the return to the password step and for the club server's recovery mail
        // to that address.
        assertTrue(waitFor(() -> view(a, R.id.edit_password) != null && club.outbox().toString().contains("To club@tidy.example")));
        type(a, R.id.edit_password, "wrong");
        view(a, R.id.button_connect).performClick();
        // A wrong password must keep the user on the step with this toast, not link the account.
        assertTrue(waitFor(() -> "The email address or password is incorrect.".equals(ShadowToast.getTextOfLatestToast())));
        type(a, R.id.edit_password, "club1234");
        view(a, R.id.button_connect).performClick();
        // The done button appears only once the connection succeeded.
        assertTrue(waitFor(() -> view(a, R.id.btn_done) != null));
        // The main server must now hold a club token that, used against the club, belongs to the
        // account just connected.
        String token = call(MAIN + "/sessions/me", "GET", me, null).get("astonAccessToken").getAsString();
        assertEquals("club@tidy.example", call(CLUB + "/customer/me", "GET", token, null).get("email").getAsString());
    }

    /**
     * A new club account made in the app takes the signed-in user's email, the card added and the
     * verified phone.
     */
    @Test public void registerClubAccount() throws Exception {
        JsonObject me = signIn("demo@tidy.example", "tidy1234");
        registerInApp();
        String token = call(MAIN + "/sessions/me", "GET", me, null).get("astonAccessToken").getAsString();
        JsonObject clubMe = call(CLUB + "/customer/me", "GET", token, null);
        assertEquals("demo@tidy.example", clubMe.get("email").getAsString());
        assertTrue(clubMe.get("verified").getAsBoolean());
        assertEquals(1, clubMe.getAsJsonArray("cards").size());
        // The photo upload finishes after the done screen, so this is polled rather than checked
        // once.
        assertTrue(waitFor(() -> call(CLUB + "/customer/me", "GET", token, null).has("photo"))); // the profile photo, uploaded
    }

    /** Registers the signed-in user with the club on the connect screen: details, a card, the SMS code. */
    void registerInApp() throws Exception {
        Activity a = Robolectric.buildActivity(AstonConnectActivity.class).setup().get();
        // Unlike the reset flow, only the birth date is entered here; the other details come
        // prefilled from the signed-in user.
        view(a, R.id.buttonNext).performClick();
        assertTrue(waitFor(() -> view(a, R.id.edit_mobile) != null));
        ((DateEditText) view(a, R.id.edit_dob)).setDate(new Date(0L + 86400000L * 365 * 20));
        view(a, R.id.buttonNext).performClick();
        // The second Next opens the card drop-in for a result.
        assertTrue(waitFor(() -> startedForResult(a)));
        Intent dropIn = shadowOf(a).getNextStartedActivityForResult().intent;
        // The drop-in returns this nonce, so the card saved on the club server comes from this
        // flow.
        BraintreePaymentActivity.setNextNonce("nonce-new");
        Activity bt = Robolectric.buildActivity(BraintreePaymentActivity.class, dropIn).setup().get();
        // Feeds the drop-in's result back as Android would, which moves the connect screen on to
        // the PIN step.
        shadowOf(a).receiveResult(dropIn, shadowOf(bt).getResultCode(), shadowOf(bt).getResultIntent());
        assertTrue(waitFor(() -> view(a, R.id.pin_entry) != null));
        ((PinEntryView) view(a, R.id.pin_entry)).setText(smsCode());
        assertTrue(waitFor(() -> view(a, R.id.btn_done) != null));
    }

    /** A member who connects the club in this run of the app sees the till's charges live, on the tab and in the notification. */
    @Test public void liveTabAfterConnectingInThisRun() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        // The hub is built from the launch intent and then paused and stopped, so it sits in the
        // background while the connect screen runs.
        Robolectric.buildActivity(PromoListActivity.class, openApp()).setup().pause().stop(); // the hub, left for the connect screen
        registerInApp();
        // loc-harbour makes the payment screen check in at the tidy-harbour merchant used by the
        // till call below.
        prefs().setLocationId("loc-harbour");
        Activity pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup().get();
        // The array slot lets the lambda keep the intent it found, since started() consumes
        // intents.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = started(pay, AstonClubCurrentTransactionActivity.class)) != null));
        Activity tab = Robolectric.buildActivity(AstonClubCurrentTransactionActivity.class, next[0]).setup().get();
        // The tab and notification must both show the empty tab before the till charge, so the
        // later change is a live update.
        assertTrue(waitFor(() -> visibleTexts(tab).contains("$0.00") && "#1 - Tidy Café Harbour $0.00".equals(notificationText())));
        // A $6 charge at the harbour till; the app must show it without the user refreshing.
        call(CLUB + "/till/tidy-harbour/charge", "POST", null, charge(6));
        assertTrue(waitFor(() -> visibleTexts(tab).contains("$6.00") && "#1 - Tidy Café Harbour $6.00".equals(notificationText())));
    }

    @Test public void smsVerification() throws Exception {
        String token = connectedClubUser(false);
        // The code sent at registration, kept to prove the resend sends a different one.
        String first = smsCode();
        Activity a = Robolectric.buildActivity(AstonClubSmsVerifyActivity.class).setup().get();
        view(a, R.id.btn_resend).performClick();
        // The resend shows the mobile number the code went to.
        assertTrue(waitFor(() -> visibleTexts(a).contains("0400000001")));
        assertNotEquals(first, smsCode());
        ((PinEntryView) view(a, R.id.pin_entry)).setText(smsCode().equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not correct"));
        // A wrong code must leave the account unverified on the server.
        assertFalse(call(CLUB + "/customer/me", "GET", token, null).get("verified").getAsBoolean());
        ((PinEntryView) view(a, R.id.pin_entry)).setText(smsCode());
        // The right code finishes the screen with IS_VERIFIED_KEY set to true in its result.
        assertTrue(waitFor(a::isFinishing));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(AstonClubSmsVerifyActivity.IS_VERIFIED_KEY, false));
        assertTrue(call(CLUB + "/customer/me", "GET", token, null).get("verified").getAsBoolean());
    }

    @Test public void payWithLimit() throws Exception {
        String token = connectedClubUser(true);
        // With no tab open, the launch goes to the promotions.
        assertEquals(PromoListActivity.class.getName(), openApp().getComponent().getClassName());
        prefs().setLocationId("loc-central");
        Activity pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup().get();
        assertTrue(waitFor(() -> view(pay, R.id.editLimit) != null));
        // 9 is under the $10 minimum this flow enforces.
        type(pay, R.id.editLimit, "9");
        // The minimum text appears once a limit is typed; the confirm click below then runs the
        // check.
        assertTrue(waitFor(() -> view(pay, R.id.textMinimum) != null));
        view(pay, R.id.buttonConfirm).performClick();
        // The toast is shown on the click itself, so no wait is needed.
        assertEquals("Limit must be at least $10", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.editLimit, "40");
        view(pay, R.id.buttonConfirm).performClick();
        assertTrue(waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(AstonClubCurrentTransactionActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The club server stores the limit formatted as money, so 40 becomes "$40.00".
        assertEquals("$40.00", call(CLUB + "/merchants/tidy/checkin", "GET", token, null).get("limit").getAsString());
    }

    /** The item of a list whose texts include the given one. */
    static View item(android.view.ViewGroup list, String text) {
        // Only direct children of the list are candidates; each matches if any text in its subtree
        // contains the given text.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            // The texts are joined by List.toString, so a match can be a substring of a text, e.g.
            // a card's last four digits inside a longer label.
            if (texts.toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first, including hidden views, unlike find.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** Opens the app, checks in at the central venue with a $50 limit over HTTP and opens the tab screen. */
    Activity openTab(String token) throws Exception {
        // The first card's id, needed by the check-in body below.
        String card = call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("_id").getAsString();
        // The intent is discarded; the launch only readies the app with the stored session.
        openApp();
        prefs().setLocationId("loc-central");
        // Checks in over HTTP with a $50 limit, so the tab screen opens on an existing tab.
        call(CLUB + "/merchants/tidy/checkin", "PUT", token, "{\"card\":\"" + card + "\",\"limit\":50}");
        return Robolectric.buildActivity(AstonClubCurrentTransactionActivity.class, AstonClubCurrentTransactionActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Opening the app with a tab still open at the store goes straight to the tab, not the promotions. */
    @Test public void openCheckInOnLaunchShowsTheTab() throws Exception {
        String token = connectedClubUser(true);
        // Read before the first launch so the check-in below uses a real card id.
        String card = call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("_id").getAsString();
        // Launch before the check-in: promotions.
        assertEquals(PromoListActivity.class.getName(), openApp().getComponent().getClassName());
        prefs().setLocationId("loc-central");
        call(CLUB + "/merchants/tidy/checkin", "PUT", token, "{\"card\":\"" + card + "\",\"limit\":50}");
        // Launch after the check-in: straight to the tab.
        assertEquals(AstonClubCurrentTransactionActivity.class.getName(), openApp().getComponent().getClassName());
    }

    @Test public void currentTransactionLiveFromTill() throws Exception {
        Activity tab = openTab(connectedClubUser(true));
        // "1" is the tab number; $0.00 and the full $50.00 limit before any charge.
        assertTrue(waitFor(() -> visibleTexts(tab).containsAll(Arrays.asList("1", "$0.00", "Limit remaining $50.00"))));
        call(CLUB + "/till/tidy/charge", "POST", null, "{\"number\":\"1\",\"title\":\"Lunch\",\"lineItems\":[{\"name\":\"Soup\",\"amount\":12.5},{\"name\":\"Tea\",\"amount\":4}]}");
        // 12.50 + 4.00 = 16.50, and 50 - 16.50 = 33.50 remaining, with one item counted per line
        // item.
        assertTrue(waitFor(() -> visibleTexts(tab).containsAll(Arrays.asList("$16.50", "Limit remaining $33.50", "2 items"))));
    }

    @Test public void leaveThenRateAndComment() throws Exception {
        String token = connectedClubUser(true);
        Activity tab = openTab(token);
        assertTrue(waitFor(() -> view(tab, R.id.btnLeave) != null));
        view(tab, R.id.btnLeave).performClick();
        // Leaving asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = started(tab, AstonClubCompletedTransactionActivity.class)) != null));
        // 404 shows the club server closed the check-in.
        assertEquals(404, status(CLUB + "/merchants/tidy/checkin", token));
        Activity done = Robolectric.buildActivity(AstonClubCompletedTransactionActivity.class, next[0]).setup().get();
        ((RatingBar) view(done, R.id.rating)).setRating(4);
        view(done, R.id.btn_comments).performClick();
        // The comments button opens the support screen.
        assertEquals(SupportActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        view(done, R.id.btn_done).performClick();
        // The merchant's rating reaches 4 only after the done button sends it, so this is polled.
        assertTrue(waitFor(() -> call(CLUB + "/merchants/tidy", "GET", token, null).get("rating").getAsFloat() == 4f));
    }

    @Test public void leaveFromNotification() throws Exception {
        String token = connectedClubUser(true);
        openTab(token);
        // The tab's notification, read by id 1000, as notificationText also does.
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        assertEquals("Leave", n.actions[0].title.toString());
        // The Leave action's pending intent holds the intent it would launch; running it shows the
        // action ends the tab.
        Intent leave = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        Activity a = Robolectric.buildActivity(AstonClubLeaveActivity.class, leave).setup().get();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(404, status(CLUB + "/merchants/tidy/checkin", token));
    }

    /** Leave, tapped when no tab is open any more, closes its screen. */
    @Test public void leaveWithNoTabOpen() throws Exception {
        connectedClubUser(true);
        openApp();
        // Built with no intent extras and no open check-in.
        Activity a = Robolectric.buildActivity(AstonClubLeaveActivity.class).setup().get();
        // With nothing to leave the screen must still finish instead of staying up.
        assertTrue(waitFor(a::isFinishing));
    }

    /** A user with no card who backs out of adding one is not sent to add a card again. */
    @Test public void payWithNoCardAndAddingCancelled() throws Exception {
        String token = connectedClubUser(true);
        // Deletes the only card so the payment screen has no card to use.
        String card = call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("_id").getAsString();
        call(CLUB + "/customer/me/card/" + card, "DELETE", token, null);
        openApp();
        prefs().setLocationId("loc-central");
        Activity pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup().get();
        Intent[] add = new Intent[1];
        assertTrue(waitFor(() -> (add[0] = started(pay, AstonClubAddCardActivity.class)) != null));
        // Cancelling the add-card screen is delivered as a canceled result with no data.
        shadowOf(pay).receiveResult(add[0], Activity.RESULT_CANCELED, null);
        // started() drained the earlier starts, so any add-card start here came after the
        // cancellation.
        assertNull(started(pay, AstonClubAddCardActivity.class));
    }

    /** The next activity of that class the activity started, skipping others. */
    static Intent started(Activity a, Class<?> target) {
        // Consumes every started intent it passes, including those of other classes, so a later
        // call on the same activity sees only newer starts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return i;
        return null;
    }

    static String notificationText() {
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        // Null when no notification with id 1000 is posted; otherwise title and text joined by one
        // space, e.g. "#1 - Tidy Café Harbour" and "$6.00".
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    static int status(String url, String token) throws Exception {
        // A bare GET with only the bearer header; only the status is read, e.g. 404 once no
        // check-in exists.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    @Test public void backgroundMonitorUntilFiveMinutesAway() throws Exception {
        String token = connectedClubUser(true);
        String card = call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("_id").getAsString();
        // The controller is kept so the landing screen can be paused and stopped later.
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class).setup();
        assertTrue(waitFor(() -> started(landing.get(), PromoListActivity.class) != null));
        prefs().setLocationId("loc-harbour");
        // A check-in without a limit at the harbour merchant.
        call(CLUB + "/merchants/tidy-harbour/checkin", "PUT", token, "{\"card\":\"" + card + "\"}");
        ActivityController<AstonClubCurrentTransactionActivity> tab = Robolectric.buildActivity(AstonClubCurrentTransactionActivity.class, AstonClubCurrentTransactionActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        BackgroundMonitor monitor = ((TidyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getBackgroundMonitor();
        // Monitoring must be on, and the notification posted, before the app goes to the
        // background.
        assertTrue(waitFor(() -> monitor.isMonitoring() && "#1 - Tidy Café Harbour $0.00".equals(notificationText())));
        landing.pause().stop();
        // With both screens paused and stopped the app is in the background, so the next update
        // must reach the notification only.
        tab.pause().stop();
        call(CLUB + "/till/tidy-harbour/charge", "POST", null, "{\"number\":\"1\",\"title\":\"Drinks\",\"lineItems\":[{\"name\":\"Juice\",\"amount\":6}]}");
        assertTrue(waitFor(() -> "#1 - Tidy Café Harbour $6.00".equals(notificationText())));
        // After four minutes in the background the monitor is still running.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertTrue(monitor.isMonitoring());
        // One more minute, five in all, and the monitor stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(monitor.isMonitoring());
    }

    /** Tip = rate x charges to the cent, total = charges + tip, and a charge that would take the total past the limit is refused. */
    @Test public void tipTotalsAndLimitOnOpenTab() throws Exception {
        AstonClubCurrentTransactionActivity tab = (AstonClubCurrentTransactionActivity) openTab(connectedClubUser(true));
        call(CLUB + "/till/tidy/charge", "POST", null, charge(12.5, 4));
        assertTrue(waitFor(() -> visibleTexts(tab).contains("$16.50")));
        // Sets a 15% tip on the tab's fragment the way the tip control would.
        for (android.app.Fragment f : tab.getFragmentManager().getFragments()) if (f instanceof ActiveTransactionFragment) ((ActiveTransactionFragment) f).onChanged(15);
        // 15% of 16.50 is 2.475, shown as 2.48, so the total is 18.98 and 50 - 18.98 leaves 31.02.
        assertTrue(waitFor(() -> visibleTexts(tab).containsAll(Arrays.asList("$18.98", "Limit remaining $31.02"))));
        // With 27 more the charges are 43.50, the tip 6.53 and the total 50.03, past the $50
        // limit, so the till refuses it with this message.
        assertEquals("This charge would go over the tab's limit.", call(CLUB + "/till/tidy/charge", "POST", null, charge(27)).get("message").getAsString());
        // 26 instead: charges 42.50, tip 6.375 shown as 6.38, total 48.88, which fits.
        call(CLUB + "/till/tidy/charge", "POST", null, charge(26));
        assertTrue(waitFor(() -> visibleTexts(tab).containsAll(Arrays.asList("$48.88", "Limit remaining $1.12"))));
    }

    static String charge(double... amounts) {
        StringBuilder items = new StringBuilder();
        // A comma goes before every item but the first; charge(12.5, 4) gives two items with
        // amounts 12.5 and 4.0.
        for (double a : amounts) items.append(items.length() > 0 ? "," : "").append("{\"name\":\"Item\",\"amount\":").append(a).append('}');
        // Always tab number "1", so every charge lands on the check-in the tests open.
        return "{\"number\":\"1\",\"title\":\"Order\",\"lineItems\":[" + items + "]}";
    }

    /** An unverified account verifies its phone first, and checks in once on return; a venue that needs no limit checks in without the limit step. */
    @Test public void payVerifiesPhoneThenChecksInWithoutLimit() throws Exception {
        String token = connectedClubUser(false);
        openApp();
        prefs().setLocationId("loc-harbour");
        // The controller is kept so the screen can be taken through the lifecycle by hand below.
        ActivityController<AstonClubPaymentActivity> pay = Robolectric.buildActivity(AstonClubPaymentActivity.class).setup();
        Intent[] verify = new Intent[1];
        // An unverified account is sent to SMS verification before any check-in.
        assertTrue(waitFor(() -> (verify[0] = started(pay.get(), AstonClubSmsVerifyActivity.class)) != null));
        pay.pause().stop(); // under the verify screen
        Activity sms = Robolectric.buildActivity(AstonClubSmsVerifyActivity.class, verify[0]).setup().get();
        ((PinEntryView) view(sms, R.id.pin_entry)).setText(smsCode());
        assertTrue(waitFor(sms::isFinishing));
        pay.restart(); // back on top: started again, then the result
        // Android's order on return: restart and start, then the result, then resume; the check-in
        // must follow the result once only.
        shadowOf(pay.get()).receiveResult(verify[0], shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        pay.resume();
        assertTrue(waitFor(() -> started(pay.get(), AstonClubCurrentTransactionActivity.class) != null));
        assertFalse(ShadowToast.getTextOfLatestToast(), waitFor(() -> ShadowToast.shownToastCount() > 0)); // no second check-in
        JsonObject checkIn = call(CLUB + "/merchants/tidy-harbour/checkin", "GET", token, null);
        // loc-harbour needs no limit, so the check-in carries none.
        assertFalse(checkIn.has("limit"));
    }

    @Test public void changeCardOnOpenTab() throws Exception {
        String token = connectedClubUser(true);
        // Adds a second card; its last four digits identify its row in the list.
        String second = call(CLUB + "/customer/me/card", "POST", token, "{\"nonce\":\"nonce-2nd\"}").get("last4").getAsString();
        Activity tab = openTab(token);
        assertTrue(waitFor(() -> view(tab, R.id.btn_change_payment) != null));
        view(tab, R.id.btn_change_payment).performClick();
        // The change-payment intent opens the payment-method list.
        Activity list = Robolectric.buildActivity(PaymentMethodListActivity.class, started(tab, PaymentMethodListActivity.class)).setup().get();
        assertTrue(waitFor(() -> item(view(list, R.id.payment_list), second) != null));
        item(view(list, R.id.payment_list), second).findViewById(R.id.click_layout).performClick();
        // Takes the card at index 1 as the one just added; it must become the check-in's card.
        assertTrue(waitFor(() -> call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(1).getAsJsonObject().get("_id").getAsString()
                .equals(call(CLUB + "/merchants/tidy/checkin", "GET", token, null).get("cardId").getAsString())));
    }

    /** A check-in event that matches the open tab (here: closed from another device) ends it in the app. */
    @Test public void matchingCheckInEventEndsTheTab() throws Exception {
        String token = connectedClubUser(true);
        Activity tab = openTab(token);
        // The tab must be shown and marked active locally before the server closes it.
        assertTrue(waitFor(() -> visibleTexts(tab).contains("$0.00") && prefs().hasActiveCheckIn()));
        // Closing over HTTP stands for another device ending the tab; the app learns of it only
        // through the check-in event.
        call(CLUB + "/merchants/tidy/checkin", "DELETE", token, null);
        // The app must clear its active check-in and remove the notification.
        assertTrue(waitFor(() -> !prefs().hasActiveCheckIn() && notificationText() == null));
    }
}
