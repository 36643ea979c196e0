package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hub's club parts with the club account really connected (both servers up). */
public class ClubPromoTest extends HubTest {
    final ClubTest club = new ClubTest();
    String token;

    @Before public void startClub() throws Exception {
        club.startClub();
        token = club.connectedClubUser(true);
    }

    @After public void stopClub() throws Exception {
        club.stopClub();
    }

    /** The club's card is fetched for the card step, so the flow goes from details to the spend confirm, and only confirming finishes it. */
    @Test public void dollarsPromotionRunsToItsRewardWithTheClubsCard() throws Exception {
        String last4 = ClubTest.call(ClubTest.CLUB + "/customer/me", "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("last4").getAsString();
        PromoListActivity a = hub();
        click(root(a), "Breakfast deal");
        assertTrue(PromoFlowsTest.tap("Buy for breakfast deal", "Confirm").contains("This will be charged to your card " + last4 + "."));
        assertEquals(120, points());
        assertEquals(Arrays.asList("Purchased!", "Breakfast deal", "The points have been added to your balance.", "Done"), PromoFlowsTest.tap("Confirm", "Purchased!"));
        assertEquals(140, points());
        click(dialogView(), "Done");
        assertTrue(settle(() -> texts(root(a)).contains("140 points")));
    }

    /** Claimed club credit reaches the club account at the store where it was claimed; the header shows it there only. */
    @Test public void clubCreditRewardShowsInTheHeaderOfThisStore() throws Exception {
        PromoListActivity a = hub();
        click(root(a), "$5 club credit");
        List<String> complete = PromoFlowsTest.tap("Claim your gift", "Claimed!");
        assertTrue(complete.toString(), complete.contains("Use now") && complete.toString().contains("The credit has been added to your"));
        click(dialogView(), "Use now");
        assertEquals(AstonClubPaymentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(root(a)).toString(), settle(() -> texts(root(a)).contains("$5.00 credit")));
        click(root(a), "You're at:  Tidy Café Central");
        click(root(a), "Tidy Café Harbour");
        assertTrue(settle(() -> texts(root(a)).contains("You're at:  Tidy Café Harbour") && !texts(root(a)).contains("$5.00 credit")));
        click(root(a), "You're at:  Tidy Café Harbour");
        click(root(a), "Tidy Café Central");
        assertTrue(settle(() -> texts(root(a)).contains("$5.00 credit")));
        club.stopClub(); // the credit lookup for the next store fails
        click(root(a), "You're at:  Tidy Café Central");
        click(root(a), "Tidy Café Harbour");
        assertTrue(settle(() -> texts(root(a)).contains("You're at:  Tidy Café Harbour") && !texts(root(a)).contains("$5.00 credit")));
    }
}
