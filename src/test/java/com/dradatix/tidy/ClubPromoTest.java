package com.dradatix.tidy;

import static org.junit.Assert.*;

import com.dradatix.tidy.activity.PromoListActivity;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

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

    /** The header shows the club credit of the store chosen (the club server grants credit only in its own data). */
    @Test public void creditsHeaderShowsTheClubCreditAtThisStore() throws Exception {
        Map<String, JsonObject> customers = ReflectionHelpers.getField(club.club, "mCustomers");
        for (JsonObject c : customers.values()) c.getAsJsonObject("creditForMerchant").addProperty("tidy", 7.5);
        PromoListActivity a = hub();
        assertTrue(texts(root(a)).toString(), settle(() -> texts(root(a)).contains("$7.50 credit")));
        click(root(a), "You're at:  Tidy Café Central");
        click(root(a), "Tidy Café Harbour");
        assertTrue(settle(() -> texts(root(a)).contains("You're at:  Tidy Café Harbour") && !texts(root(a)).contains("$7.50 credit")));
    }
}
