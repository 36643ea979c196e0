/*
 * Checks the analytics hits recorded through the app's GoogleAnalytics instance. That instance
 * keeps every hit of the process, so each test notes the count first and reads only the hits added
 * after it. The voucher test logs in, opens the voucher screen and applies codes, expecting one
 * screen view and then one event per attempt; the landing test expects a single screen view named
 * Intro.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Analytics: tracked screens are reported by their names and events as the app sends them, through the app's tracker. */
public class AnalyticsTest extends AppTest {

    /** Every hit of the process so far (the stand-in keeps them all). */
    private static List<Map<String, String>> hits() {
        return GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getHits();
    }

    private static List<Map<String, String>> hitsSince(int from) {
        List<Map<String, String>> hits = hits();
        // subList is a view of the list as fetched, so each call fetches it again to see new hits.
        return hits.subList(from, hits.size());
    }

    private static void apply(Activity voucher, String code) {
        ((EditText) voucher.findViewById(R.id.voucher_enter_text)).setText(code);
        // Tapping apply submits whatever code was just put in the text field.
        voucher.findViewById(R.id.voucher_apply_button).performClick();
    }

    @Test public void voucherScreenAndItsEventsAreTracked() throws Exception {
        PushTest.logIn();
        int start = hits().size();
        VoucherActivity voucher = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // Setting up the activity alone sends exactly one screenview hit, with the screen name in
        // &cd.
        assertEquals(List.of(Map.of("&t", "screenview", "&tid", "UA-00000000-0", "&cd", "Voucher")), hitsSince(start));
        apply(voucher, "WELCOME10");
        // Redeeming finishes in the background, so the test waits for the second hit before
        // checking it.
        assertTrue(waitFor(() -> hitsSince(start).size() == 2));
        assertEquals(Map.of("&t", "event", "&ec", "Voucher", "&ea", "redeemed", "&el", "voucher", "&ev", "1", "&tid", "UA-00000000-0", "&cd", "Voucher"), hitsSince(start).get(1));
        apply(voucher, "NO-SUCH-CODE");
        assertTrue(waitFor(() -> hitsSince(start).size() == 3));
        // A rejected code sends the same kind of event with the action failed.
        assertEquals("failed", hitsSince(start).get(2).get("&ea"));
    }

    @Test public void onlyScreensThatAskAreTracked() {
        int start = hits().size();
        Robolectric.buildActivity(LandingActivity.class).setup();
        // Idling the looper runs posted work, so a hit sent late would still be counted.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Map.of("&t", "screenview", "&tid", "UA-00000000-0", "&cd", "Intro")), hitsSince(start));
    }
}
