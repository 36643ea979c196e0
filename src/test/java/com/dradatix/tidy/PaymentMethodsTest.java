package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import clubserver.ClubServer;
import com.braintreepayments.api.BraintreePaymentActivity;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Payment methods: the club customer's cards listed, default, delete, add through the billing stand-in. */
public class PaymentMethodsTest extends AppTest {
    static final String MAIN = "http://localhost:18080", CLUB = "http://localhost:18081";
    ClubServer club;
    String token;

    @Before public void startClub() throws Exception {
        club = new ClubServer(18081, null);
    }

    @After public void stopClub() throws Exception {
        club.stop();
    }

    /** The seeded club customer (one Visa) connected to the demo account, signed in as the app stores it. */
    static String connectClub() throws Exception {
        String token = ClubTest.call(CLUB + "/token", "POST", null, "{\"grant_type\":\"password\",\"username\":\"club@tidy.example\",\"password\":\"club1234\"}").get("access_token").getAsString();
        JsonObject auth = ClubTest.call(MAIN + "/login", "POST", null, "{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}");
        ClubTest.call(MAIN + "/customers/" + auth.get("customerId").getAsString() + "/connections", "POST", auth, "{\"Type\":\"ASTONCLUB\",\"AuthToken\":\"" + token + "\"}");
        ClubTest.signIn("demo@tidy.example", "tidy1234");
        new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication())).setAstonToken(token);
        return token;
    }

    @Test public void listAndAddCard() throws Exception {
        token = connectClub();
        Activity a = Robolectric.buildActivity(PaymentMethodListActivity.class).setup().get();
        assertTrue(waitFor(() -> visibleTexts(a).contains("Visa 1881")));
        ClubTest.view(a, R.id.add_payment).performClick();
        Intent addIntent = shadowOf(a).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AstonClubAddCardActivity.class, addIntent).setup().get();
        assertTrue(waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null));
        Intent dropIn = shadowOf(add).getNextStartedActivityForResult().intent;
        BraintreePaymentActivity.setNextNonce("nonce-22");
        Activity bt = Robolectric.buildActivity(BraintreePaymentActivity.class, dropIn).setup().get();
        shadowOf(add).receiveResult(dropIn, shadowOf(bt).getResultCode(), shadowOf(bt).getResultIntent());
        assertTrue(waitFor(add::isFinishing));
        assertEquals(2, ClubTest.call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").size());
    }
}
