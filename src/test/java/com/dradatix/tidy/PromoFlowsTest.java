/*
 * Drives promotion flows end to end from the promotion list: a tap opens the promotion's dialog,
 * tap presses a step button and waits for the next step's text, and the server's inventory and
 * points are read afterwards to check what the flow did. The Facebook-based flows need
 * facebookSession first and returnFrom after the share step; the account-link rules are checked
 * with and without a club connection posted to the customer. Points arithmetic assumes the hub
 * user starts at 120.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;

import com.dradatix.tidy.activity.PromoListActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

/** Opening a promotion from the list and running its flow to the end through the app's own flow and step fragments. */
public class PromoFlowsTest extends HubTest {

    @After public void facebookOut() {
        // Logging out after each test clears the token facebookSession sets, so a later test
        // without it really has no Facebook session.
        LoginManager.getInstance().logOut();
    }

    /** The customer signed in to Facebook on this device earlier (as the app's Facebook login leaves it). */
    static void facebookSession() {
        // The current token holds only public_profile, so the publish step still needs its own
        // login, which setNextLogin supplies for the same user id "fb-1".
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-1", Arrays.asList("public_profile")));
        LoginManager.setNextLogin("fb-1", "fb-token-publish");
    }

    static List<String> tap(String button, String until) throws Exception {
        click(dialogView(), button);
        // On timeout the failure message lists the dialog's texts, showing which step the flow
        // stopped at.
        assertTrue(texts(dialogView()).toString(), settle(() -> texts(dialogView()).contains(until)));
        return texts(dialogView());
    }

    int items() throws Exception {
        // Counts the entries of the customer's inventory array, so a claim is seen as exactly one
        // more item.
        return call("GET", "/inventory", null).getAsJsonArray().size();
    }

    @Test public void giftIsClaimedIntoSavedOffers() throws Exception {
        PromoListActivity a = hub();
        int before = items();
        click(root(a), "A coffee on us");
        assertEquals(Arrays.asList("Claimed!", "A coffee on us", "The item has been saved to your offers.", "Use now", "Save to my offers"),
                tap("Claim your gift", "Claimed!"));
        assertEquals(before + 1, items());
    }

    @Test public void pointsAreSpentOnlyAfterTheConfirmStep() throws Exception {
        PromoListActivity a = hub();
        click(root(a), "Banana bread for 50 points");
        assertTrue(tap("Buy for banana bread", "Confirm").contains("You will have 70 points left."));
        // Still 120 after the buy step: the points leave only at Confirm, where 120 minus 50 gives
        // the 70 checked next.
        assertEquals(120, points());
        tap("Confirm", "Save to my offers");
        assertEquals(70, points());
        click(dialogView(), "Save to my offers"); // closing the finished flow refreshes the list and the points header
        assertTrue(settle(() -> texts(root(a)).contains("70 points")));
    }

    @Test public void appShareThroughFacebookEarnsPoints() throws Exception {
        facebookSession();
        PromoListActivity a = hub();
        click(root(a), "Share the app, get 15 points");
        click(dialogView(), "Share for 15 points");
        returnFrom(a); // Facebook grants the publish permission
        assertTrue(settle(() -> texts(dialogView()).contains("Shared!")));
        assertTrue(texts(dialogView()).contains("The points have been added to your balance."));
        // 120 starting points plus the 15 promised gives 135.
        assertEquals(135, points());
    }

    @Test public void facebookAndDollarPromotionsNeedTheirAccountLinkedToStart() throws Exception {
        PromoListActivity a = hub();
        for (String[] promo : new String[][] {{"Share the app, get 15 points", "Share for 15 points"}, {"Check in, get 10 points", "Go for 10 points"},
                {"Breakfast deal", "Buy for breakfast deal"}}) {
            // Waits for the row each time, since closing the previous dialog refreshes the list.
            assertTrue(settle(() -> find(root(a), promo[0]) != null));
            click(root(a), promo[0]);
            // The promotion's dialog is kept before the refusal alert appears, so its close button
            // can still be reached after that alert is dismissed.
            android.view.View dialog = dialogView();
            assertTrue(tap(promo[1], "OK").contains("Sorry, you cannot start this promotion at this time."));
            click(dialogView(), "OK");
            dialog.findViewById(R.id.close).performClick();
        }
    }

    @Test public void checkinEarnsPointsOnceTheDeviceIsAtTheStore() throws Exception {
        facebookSession();
        PromoListActivity a = hub();
        click(root(a), "Check in, get 10 points");
        click(dialogView(), "Go for 10 points");
        returnFrom(a);
        // Waits until loading has finished before sending the location, so the check-in step is
        // already waiting for it.
        assertTrue(settle(() -> !texts(dialogView()).contains("Loading...")));
        locate(a, CENTRAL);
        assertTrue(settle(() -> texts(dialogView()).contains("Checked in!")));
        // 120 starting points plus the 10 for checking in gives 130.
        assertEquals(130, points());
    }

    @Test public void rsvpIsNotOfferedAndStartsNothing() throws Exception {
        PromoListActivity a = hub(HARBOUR, null);
        assertTrue(settle(() -> find(root(a), "Coffee tasting night") != null));
        click(root(a), "Coffee tasting night");
        assertEquals(Arrays.asList("Error", "This promotion is no longer available.", "OK"), texts(dialogView()));
        // The server's reply to abandoning cp-4 shows that opening the RSVP created no started
        // promotion.
        assertEquals("This promotion was not started.", message("POST", "/customerpromotions/cp-4/abandon", "{}"));
    }

    @Test public void dollarsWithTheClubNeedACardAndClosingAbandons() throws Exception {
        logIn();
        // Links a club account with no card, so the dollar promotion gets past the account check
        // and stops at the card step.
        call("POST", "/customers/" + customerId() + "/connections", "{\"Type\":\"ASTONCLUB\",\"AuthToken\":\"club-token\"}");
        PromoListActivity a = hub();
        click(root(a), "Breakfast deal");
        assertTrue(tap("Buy for breakfast deal", "Add a card").contains("Add a credit card to your Aston Club account to continue."));
        dialogView().findViewById(R.id.close).performClick();
        // Closing the dialog must abandon cp-4 on the server; settle retries because the abandon
        // call may land after the click.
        assertTrue(settle(() -> message("POST", "/customerpromotions/cp-4/action", "{\"Type\":\"NONE\"}").equals("This promotion is already abandoned.")));
    }
}
