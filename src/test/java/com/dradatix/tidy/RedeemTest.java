/*
 * Drives redeeming saved offers through the UI and checks each outcome against the server's
 * inventory through the HubTest helpers. openFreeMuffin signs in, opens the profile at its offers
 * section and taps the item to open its redeem dialog; confirmTwice taps confirm twice and waits
 * for the success text; item() reads the current inventory entry by title. Tests cover a first
 * redeem followed by a refused second claim, a claim the server refuses because the item was
 * already used, and a reward claimed from a promotion and used at once.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.fragment.promo.view.PromoLoadingViewFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Saved offers (GET /inventory) and redeeming one at the counter (POST /inventory/{id}/claim). */
public class RedeemTest extends HubTest {

    /** The staff member taps the confirm button twice; the item is claimed at the server. */
    static void confirmTwice() throws Exception {
        View redeem = dialogView();
        redeem.findViewById(R.id.button_confirm_iv).performClick();
        redeem.findViewById(R.id.button_confirm_iv).performClick();
        // Waits until the dialog shows the success text, since the claim reply arrives later.
        assertTrue(settle(() -> texts(redeem).contains("Redeemed. Enjoy!")));
    }

    JsonElement item(String title) throws Exception {
        // Fetches the whole inventory on each call and returns the first entry with that title, or
        // null, on which callers would throw.
        for (JsonElement e : call("GET", "/inventory", null).getAsJsonArray()) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e;
        }
        return null;
    }

    /** Signs in, opens the saved offers and taps the muffin, which opens its redeem dialog. */
    Activity openFreeMuffin() throws Exception {
        logIn();
        // Section.OFFERS opens the profile straight at the saved offers.
        Activity a = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getIntent(RuntimeEnvironment.getApplication(), ProfileActivity.Section.OFFERS)).setup().get();
        // Offers load from the server, so the list is awaited before tapping.
        assertTrue(settle(() -> find(root(a), "Free muffin") != null));
        click(root(a), "Free muffin");
        return a;
    }

    @Test public void savedOfferIsRedeemedAtTheCounterOnce() throws Exception {
        openFreeMuffin();
        assertTrue(texts(dialogView()).contains("Free muffin"));
        confirmTwice();
        String id = item("Free muffin").getAsJsonObject().get("inventoryItemId").getAsString();
        // A dateUsed field on the entry is how the server marks an item as used.
        assertTrue(item("Free muffin").getAsJsonObject().has("dateUsed"));
        // Claiming the same item again through the API returns the server's refusal message.
        assertEquals("This item has already been used.",
                message("POST", "/inventory/" + id + "/claim", "{}"));
    }

    @Test public void aRefusedRedeemLiftsTheLoadingOverlay() throws Exception {
        Activity a = openFreeMuffin();
        // The item is claimed through the API before the UI tries, so the dialog's own claim is
        // refused.
        call("POST", "/inventory/" + item("Free muffin").getAsJsonObject().get("inventoryItemId").getAsString() + "/claim", "{}");
        View redeem = dialogView();
        redeem.findViewById(R.id.button_confirm_iv).performClick();
        redeem.findViewById(R.id.button_confirm_iv).performClick();
        // A log entry under the dialog's class tag is the sign that the refusal was handled; only
        // then is the overlay checked.
        assertTrue(settle(() -> !ShadowLog.getLogsForTag(RedeemDialogFragment.class.getName()).isEmpty()));
        // findFirst().get() throws if no redeem dialog is attached to the activity.
        android.app.Fragment dialog = a.getFragmentManager().getFragments().stream().filter(f -> f instanceof RedeemDialogFragment).findFirst().get();
        assertTrue(dialog.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PromoLoadingViewFragment));
    }

    /**
     * Path: promotion card, claim the gift, then Use now, which opens the same confirm flow as a
     * saved offer.
     */
    @Test public void rewardFromAPromotionIsUsedAtOnce() throws Exception {
        PromoListActivity a = hub();
        click(root(a), "A coffee on us");
        click(dialogView(), "Claim your gift");
        assertTrue(settle(() -> texts(dialogView()).contains("Use now")));
        click(dialogView(), "Use now");
        confirmTwice();
        assertTrue(item("Free coffee").getAsJsonObject().has("dateUsed"));
        // Redeeming records a location on the inventory entry.
        assertEquals("loc-central", item("Free coffee").getAsJsonObject().get("location").getAsString());
    }
}
