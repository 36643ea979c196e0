/*
 * Tests the support and contact screens against the test server, each after signing in. The
 * drawer's Support entry sends a comment the server records and refuses empty text with a toast; a
 * send still completes when the screen is torn down mid-request; the contact screen shows the
 * details of the location id it was started with.
 */
package com.dradatix.tidy;

import static com.dradatix.tidy.ProfileTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import com.dradatix.tidy.activity.ContactActivity;
import com.dradatix.tidy.activity.SupportActivity;
import com.google.gson.JsonObject;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

public class SupportTest extends AppTest {

    @Test public void supportFromTheDrawerSendsTheCommentAndRefusesEmptyText() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        Activity a = Robolectric.buildActivity(SupportActivity.class, fromDrawer("Support")).setup().get();
        assertTrue(visibleTexts(a).contains("Feedback and Support"));
        // The send button appears only after the screen loads, so it is awaited.
        assertTrue(waitFor(() -> a.findViewById(R.id.btn_send) != null));
        a.findViewById(R.id.btn_send).performClick();
        assertEquals("Cannot send without text", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_text)).setText("The oat milk ran out.");
        a.findViewById(R.id.btn_send).performClick();
        // The screen finishes once the comment is sent.
        assertTrue(waitFor(a::isFinishing));
        assertEquals(a.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
        // Exactly one comment: the empty attempt sent nothing.
        assertEquals(1, main.comments().size());
        JsonObject comment = main.comments().get(0);
        assertEquals("The oat milk ran out.", comment.get("Text").getAsString());
        // Every comment carries this fixed title in its details.
        assertEquals("Android Customer Comment", comment.getAsJsonObject("Details").get("title").getAsString());
    }

    @Test public void leavingWhileTheCommentIsSentStillSendsIt() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class, fromDrawer("Support")).setup();
        Activity a = screen.get();
        assertTrue(waitFor(() -> a.findViewById(R.id.btn_send) != null));
        ((EditText) a.findViewById(R.id.edit_text)).setText("Sent on the way out.");
        a.findViewById(R.id.btn_send).performClick();
        // The screen is destroyed right after the tap, before the server replies.
        screen.pause().stop().destroy();
        assertTrue(waitFor(() -> main.comments().size() == 1));
        // The reply reaches the closed screen.
        Thread.sleep(300);
        // Runs any callback the late reply posted, so a crash while handling it on the destroyed
        // screen fails the test.
        ShadowLooper.idleMainLooper();
    }

    @Test public void contactShowsTheLocationItWasOpenedFor() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The location id travels in the intent; the test builds the contact screen from the
        // intent captured on the host.
        ContactActivity.start(host, "loc-harbour");
        Activity a = Robolectric.buildActivity(ContactActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Phone and hours for that location arrive from the server, so they are polled for.
        assertTrue(waitFor(() -> visibleTexts(a).containsAll(Arrays.asList("+61 2 9000 0202", "Every day 8:00-18:00"))));
    }
}
