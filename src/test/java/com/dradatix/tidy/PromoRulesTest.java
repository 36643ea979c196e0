/*
 * Checks the texts PromoProvider derives from a Promotion: which expiry label a card gets for a
 * range of times left, and the start, finish title, finish subtitle and done-button texts for six
 * combinations of type, subtype and reward. Every promotion comes from one factory with a fixed
 * button text and title, so each expected string shows which of the two fields a text draws from.
 * Both tests gather every result into a list and compare the whole list at once, so one failure
 * shows all the values.
 */
package com.dradatix.tidy;

import static org.junit.Assert.assertEquals;

import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.provider.PromoProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the promotion screens rest on: when a card shows its expiry, and the texts each type and reward get. */
@RunWith(RobolectricTestRunner.class)
public class PromoRulesTest {

    /**
     * Builds a promotion whose expiry is set relative to the clock at build time, so the label
     * must be read soon after.
     */
    static Promotion promo(String type, String subtype, String reward, long expiresInMinutes) {
        Promotion p = new Promotion();
        p.setType(type);
        p.setSubtype(subtype);
        p.setRewardType(reward);
        p.setCardButtonText("a cookie");
        p.setPromotionTitle("Cookie time");
        // Minutes become milliseconds, plus half a minute of slack, so the time left stays just
        // above the whole count while the provider runs: 50 gives 50 min 30 s and still reads as
        // 50 minutes, not 49.
        p.setDateExpires(new Date(System.currentTimeMillis() + expiresInMinutes * 60000 + 30000));
        return p;
    }

    @Test public void expiryShowsOnlyInTheLastThreeDaysInItsLargestWholeUnit() {
        List<String> shown = new ArrayList<>();
        // Cases run from already expired (-60), past the three-day window (73 hours = 4380
        // minutes) and just inside it (71 hours), down through each unit to a single minute.
        for (long minutes : new long[] {-60, 73 * 60, 71 * 60, 47 * 60, 23 * 60, 61, 50, 1}) {
            shown.add(PromoProvider.getPromotionExpiryForPromo(promo("GIFT", "ITEM", "ITEM", minutes)));
        }
        // Expected values show whole-unit truncation: 71 hours reads 2 days, 47 hours 1 day and 61
        // minutes 1 hour, while expired and 73-hour promotions get an empty string.
        assertEquals(Arrays.asList("", "", "Ends in 2 days", "Ends in 1 day", "Ends in 23 hours", "Ends in 1 hour",
                "Ends in 50 minutes", "Ends in 1 minute"), shown);
    }

    @Test public void startAndFinishTextsFollowTheTypeSubtypeAndReward() {
        List<String> shown = new ArrayList<>();
        // The expiry of 0 minutes does not matter here; only type, subtype and reward vary.
        for (Promotion p : new Promotion[] {promo("GIFT", "ITEM", "ITEM", 0), promo("SPEND", "POINTS", "ITEM", 0),
                promo("SPEND", "DOLLARS", "POINTS", 0), promo("EARN", "FACEBOOK_APP_SHARE", "POINTS", 0),
                promo("EARN", "FACEBOOK_CHECKIN", "POINTS", 0), promo("GIFT", "ASTON_CREDIT", "ASTON_CREDIT", 0)}) {
            shown.add(PromoProvider.getPromotionStartTextForPromo(p) + " / " + PromoProvider.getPromotionFinishTitleForPromo(p)
                    + " / " + PromoProvider.getPromotionFinishSubtitleForPromo(p) + " / " + PromoProvider.getPromotionFinishDoneButtonTextForPromo(p));
        }
        // SPEND/POINTS/ITEM has an empty finish title, hence the double space; both EARN subtypes
        // use the button text as subtitle instead of the title; GIFT/ASTON_CREDIT gets the same
        // texts as GIFT/ITEM.
        assertEquals(Arrays.asList(
                "Claim your gift / Claimed! / Cookie time / Save to my offers",
                "Buy for a cookie /  / Cookie time / Save to my offers",
                "Buy for a cookie / Purchased! / Cookie time / Done",
                "Share for a cookie / Shared! / a cookie / Done",
                "Go for a cookie / Checked in! / a cookie / Done",
                "Claim your gift / Claimed! / Cookie time / Save to my offers"), shown);
    }
}
