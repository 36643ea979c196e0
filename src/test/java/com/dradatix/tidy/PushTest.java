/*
 * Runs push end to end against the local test server: logs in over HTTP, stores the session in the
 * app's preferences, makes the landing screen's model upload the device token, then has the server
 * send messages and reads what the shadow NotificationManager received. Each test calls
 * registered() first, since it waits for the token on both sides and routes the server's pushes
 * through GcmDelivery. deliverToService runs every TidyGcmService start queued so far and returns
 * all notifications posted in the test, so a later call also counts earlier ones.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.NotificationsActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.modules.AndroidAnnotationsServiceProvider;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.receiver.TidyGcmService;
import com.google.android.gms.gcm.GcmDelivery;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Push: the device token reaches the server, and the server's pushes reach the user as notifications. */
public class PushTest extends AppTest {

    /** Logs in at the server and stores the session through the app's Preferences; returns the customer id. */
    static String logIn() throws Exception {
        // A raw POST with the app-key header and a JSON body; on an error status getInputStream
        // throws, so a refused login fails the test with an IOException.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Tidy-App-Key", "tidy-android");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The reply must carry sessionId, token and customerId; getString throws JSONException if
        // any is missing.
        JSONObject auth = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Writing the session into the app's own Preferences makes app code that reads them treat
        // the user as signed in.
        Preferences prefs = AndroidAnnotationsServiceProvider.getTidyPreferences(RuntimeEnvironment.getApplication());
        prefs.setSessionId(auth.getString("sessionId"));
        prefs.setSessionKey(auth.getString("token"));
        return auth.getString("customerId");
    }

    /** The landing screen's model uploads the token, as it does after login; returns the customer id. */
    private String registered() throws Exception {
        // The landing activity is fully set up before logging in; its presenter is where the model
        // comes from.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        String customerId = logIn();
        // getModel is declared on BasePresenterImpl and is not reachable directly, so reflection
        // with setAccessible calls it; the cast relies on the landing presenter's model being a
        // LandingModel.
        Method getModel = BasePresenterImpl.class.getDeclaredMethod("getModel");
        getModel.setAccessible(true);
        ((LandingModel) getModel.invoke(landing.getLandingPresenter())).refreshGcmToken(customerId);
        Preferences prefs = AndroidAnnotationsServiceProvider.getTidyPreferences(RuntimeEnvironment.getApplication());
        // Polled, because the upload completes off the test thread: the server must hold a token
        // for this customer and the app must have stored a non-empty one.
        assertTrue(waitFor(() -> main.pushTokenOf(customerId) != null && !prefs.getGcmToken().isEmpty()));
        // Only after registration are server pushes handed to GcmDelivery::deliver, which the
        // later steps expect to lead to TidyGcmService being started.
        main.setPushDelivery(GcmDelivery::deliver);
        return customerId;
    }

    /** Runs the GCM service the receiver started; returns the notifications posted so far. */
    private static List<Notification> deliverToService() {
        // Idling the main looper first lets queued main-thread work run so the receiver gets to
        // start the service.
        ShadowLooper.idleMainLooper();
        Intent started;
        // Drains every started-service intent; those for other services are dropped, and each one
        // for TidyGcmService is created and given a start command.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(TidyGcmService.class.getName())) {
                Robolectric.buildService(TidyGcmService.class, started).create().startCommand(0, 1);
            }
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test public void serverPushBecomesNotification() throws Exception {
        String customerId = registered();
        // The token the server pushes to must be the same one the app stored.
        assertEquals(main.pushTokenOf(customerId), AndroidAnnotationsServiceProvider.getTidyPreferences(RuntimeEnvironment.getApplication()).getGcmToken());
        assertTrue(main.sendPush(customerId, Map.of("type", "notification", "title", "Happy hour", "message", "2 for 1 until 7pm")));
        List<Notification> shown = deliverToService();
        assertEquals(1, shown.size());
        assertEquals("Happy hour", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2 for 1 until 7pm", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens NotificationsActivity, read from the intent saved in its
        // content PendingIntent.
        assertEquals(NotificationsActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test public void onlyNotificationMessagesToStoredTokensAreShown() throws Exception {
        String customerId = registered();
        // An unknown customer has no stored token, so the server reports the push as not sent.
        assertFalse(main.sendPush("someone-else", Map.of("type", "notification", "title", "t", "message", "m")));
        // Sends with type promotion or no type at all are accepted by the server yet must post
        // nothing.
        assertTrue(main.sendPush(customerId, Map.of("type", "promotion", "title", "Not shown", "message", "m")));
        assertTrue(main.sendPush(customerId, Map.of("title", "No type", "message", "m")));
        assertTrue(deliverToService().isEmpty());
        // A notification with no message still shows, with its title and no body text.
        assertTrue(main.sendPush(customerId, Map.of("type", "notification", "title", "Title only")));
        List<Notification> shown = deliverToService();
        assertEquals(1, shown.size());
        assertEquals("Title only", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
