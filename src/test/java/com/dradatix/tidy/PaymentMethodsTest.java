/*
 * Exercises the payment-method list for a customer linked to the club server on port 18081:
 * listing cards, choosing a default, deleting by swipe, and adding one through the payment
 * drop-in. Each test starts its own club server, then stops it and clears the drop-in's next
 * nonce. connectClub gets a club token, links it to the demo customer on the main server, signs
 * the app in and stores the token in preferences. openList runs it once per test, keeping the
 * token in a field, and then waits for the seeded Visa 1881 card. feesPerCardType calls the club
 * REST client directly and shows the fees through the current-card component.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import clubserver.ClubServer;
import com.braintreepayments.api.BraintreePaymentActivity;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.models.data.CreditCard;
import com.dradatix.tidy.infrastructure.AstonClubRESTClient;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.ui.component.CurrentCreditCard;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment methods: the club customer's cards listed, default, delete by swipe, add through the billing stand-in. */
public class PaymentMethodsTest extends AppTest {
    static final String MAIN = "http://localhost:18080", CLUB = "http://localhost:18081";
    ClubServer club;
    /**
     * Null until openList or feesPerCardType connects the club; clubCards reads the club's cards
     * with it.
     */
    String token;

    @Before public void startClub() throws Exception {
        club = new ClubServer(18081, null);
    }

    @After public void stopClub() throws Exception {
        club.stop();
        BraintreePaymentActivity.setNextNonce(null);
    }

    /** The seeded club customer (one Visa) connected to the demo account, signed in as the app stores it. */
    static String connectClub() throws Exception {
        // Order matters: the club token must exist before the main server's connection request
        // that carries it, and the app's sign-in and stored token follow the server-side link.
        String token = ClubTest.call(CLUB + "/token", "POST", null, "{\"grant_type\":\"password\",\"username\":\"club@tidy.example\",\"password\":\"club1234\"}").get("access_token").getAsString();
        JsonObject auth = ClubTest.call(MAIN + "/login", "POST", null, "{\"EmailAddress\":\"demo@tidy.example\",\"Password\":\"tidy1234\"}");
        ClubTest.call(MAIN + "/customers/" + auth.get("customerId").getAsString() + "/connections", "POST", auth, "{\"Type\":\"ASTONCLUB\",\"AuthToken\":\"" + token + "\"}");
        ClubTest.signIn("demo@tidy.example", "tidy1234");
        new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication())).setAstonToken(token);
        return token;
    }

    JsonArray clubCards() throws Exception {
        return ClubTest.call(CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards");
    }

    ActivityController<PaymentMethodListActivity> openList(boolean allowDelete) throws Exception {
        if (token == null) token = connectClub();
        // ALLOW_DELETE decides whether a swipe leads to the confirm dialog or to the refusal
        // toast, as the tests below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodListActivity.class).putExtra("ALLOW_DELETE", allowDelete);
        ActivityController<PaymentMethodListActivity> c = Robolectric.buildActivity(PaymentMethodListActivity.class, intent).setup();
        assertTrue(waitFor(() -> visibleTexts(c.get()).contains("Visa 1881")));
        return c;
    }

    /** Taps "add payment method" and answers the drop-in with the nonce (null: the user backs out); returns the add screen. */
    static Activity addCard(Activity list, String nonce) throws Exception {
        ClubTest.view(list, R.id.add_payment).performClick();
        // Robolectric does not run started activities, so the add screen is built from the intent
        // the list started. It in turn starts the drop-in for a result, which is built here and
        // its result handed back.
        Activity add = Robolectric.buildActivity(AstonClubAddCardActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> startedForResult(add)));
        Intent dropIn = shadowOf(add).getNextStartedActivityForResult().intent;
        // A null nonce leaves none set, so the drop-in answers as if the user backed out; the add
        // screen must finish in both cases.
        if (nonce != null) BraintreePaymentActivity.setNextNonce(nonce);
        Activity bt = Robolectric.buildActivity(BraintreePaymentActivity.class, dropIn).setup().get();
        shadowOf(add).receiveResult(dropIn, shadowOf(bt).getResultCode(), shadowOf(bt).getResultIntent());
        assertTrue(waitFor(add::isFinishing));
        return add;
    }

    RecyclerView.ViewHolder row(Activity a, int position) {
        // Returns null when the row is not laid out, which the default-card test's wait guards
        // against.
        return ((RecyclerView) a.findViewById(R.id.payment_list)).findViewHolderForAdapterPosition(position);
    }

    /** Swipes a card row the way the screen's CreditCardTouchHelper reports it and returns the confirm dialog. */
    Object swipe(Activity a, int position) throws Exception {
        // The list's ItemTouchHelper is found among the recycler's item decorations, and its
        // callback gets a left swipe directly instead of a simulated drag.
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations"), callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        decorations.setAccessible(true);
        callback.setAccessible(true);
        for (Object d : (List<?>) decorations.get(a.findViewById(R.id.payment_list))) {
            if (d instanceof ItemTouchHelper) ((ItemTouchHelper.Callback) callback.get(d)).onSwiped(row(a, position), ItemTouchHelper.LEFT);
        }
        // Returns whatever dialog was shown last; callers either cast it to the confirm dialog or
        // check that it is not an AlertDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test public void addCardAndSetDefault() throws Exception {
        ActivityController<PaymentMethodListActivity> c = openList(true);
        // The list is paused while the add screen runs and resumed afterwards, as when it comes
        // back to the front; the new card's name must then appear.
        c.pause();
        Activity add = addCard(c.get(), "nonce-22");
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra(AstonAddCardPresenter.RESULT_SUCCESS, false));
        // Index 1 is the card just added, after the seeded Visa at index 0.
        JsonObject added = clubCards().get(1).getAsJsonObject();
        c.resume();
        assertTrue(waitFor(() -> visibleTexts(c.get()).contains(added.get("name").getAsString())));
        row(c.get(), 1).itemView.findViewById(R.id.click_layout).performClick();
        // The row can be rebound after the click, so each check looks it up again and guards
        // against null.
        assertTrue(waitFor(() -> row(c.get(), 1) != null && row(c.get(), 1).itemView.findViewById(R.id.selected).getVisibility() == View.VISIBLE));
        assertEquals(added.get("_id").getAsString(), new PreferencesImpl(new TidyPreferences_(RuntimeEnvironment.getApplication())).getDefaultCardId());
    }

    @Test public void deleteCardBySwipe() throws Exception {
        ActivityController<PaymentMethodListActivity> c = openList(true);
        AlertDialog confirm = (AlertDialog) swipe(c.get(), 0);
        assertEquals("Delete this card?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !visibleTexts(c.get()).contains("Visa 1881")));
        // Deleting the only seeded card leaves the club with none.
        assertEquals(0, clubCards().size());
    }

    @Test public void addCancelledAndDeleteRefused() throws Exception {
        ActivityController<PaymentMethodListActivity> c = openList(false);
        Activity add = addCard(c.get(), null);
        assertFalse(shadowOf(add).getResultIntent().getBooleanExtra(AstonAddCardPresenter.RESULT_SUCCESS, true));
        // With deletion not allowed, a swipe shows the refusal toast and no confirm dialog. A
        // second list that allows deletion shows the confirm, and cancelling keeps the card both
        // on screen and at the club.
        swipe(c.get(), 0);
        assertEquals("This card cannot be deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ActivityController<PaymentMethodListActivity> d = openList(true);
        ((AlertDialog) swipe(d.get(), 0)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowToast.reset();
        assertTrue(visibleTexts(d.get()).contains("Visa 1881"));
        assertEquals(1, clubCards().size());
    }

    @Test public void feesPerCardType() throws Exception {
        token = connectClub();
        ApplicationComponent app = ((TidyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        AstonClubClient client = new AstonClubRESTClient(app.getContext(), app.getAstonClubTokenProvider(), app.getTidyConfiguration().getAstonRootUri(),
                app.getTidyConfiguration().getAstonClientId(), app.getUserAgentProvider(), app.getPreferences());
        // A one-element array lets the anonymous handler hand its result out for the wait below.
        Map<String, BigDecimal>[] fees = new Map[1];
        client.getCardFees(new AstonClubClient.ResponseHandler<Map<String, BigDecimal>>() {
            @Override public void onResult(Map<String, BigDecimal> result) { fees[0] = result; }
            @Override public void onError(AstonClubException ex) { fail(ex.getMessage()); }
        });
        assertTrue(waitFor(() -> fees[0] != null));
        CurrentCreditCard current = new CurrentCreditCard(RuntimeEnvironment.getApplication());
        current.setFees(fees[0]);
        StringBuilder shown = new StringBuilder();
        for (String type : new String[] {"American Express", "Diners Club", "Visa"}) {
            CreditCard card = new CreditCard();
            card.setCardType(type);
            current.setSelectedCard(card);
            shown.append(((TextView) current.findViewById(R.id.text_fee)).getText()).append('|');
        }
        // American Express shows 1.500% and Diners Club 2.00%. The two final bars mean Visa's fee
        // text is empty, yet its separator is still appended.
        assertEquals("+1.500% fee|+2.00% fee||", shown.toString());
    }
}
