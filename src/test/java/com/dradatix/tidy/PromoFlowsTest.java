package com.dradatix.tidy;

import static org.junit.Assert.*;

import com.dradatix.tidy.activity.PromoListActivity;
import org.junit.Test;

public class PromoFlowsTest extends HubTest {

    @Test public void giftFlowClaimsTheItem() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PromoListActivity a = hub();
        int items = call("GET", "/inventory", null).getAsJsonArray().size();
        click(root(a), "A coffee on us");
        click(dialogView(), "Claim your gift");
        settle(() -> !texts(dialogView()).contains("Loading..."));
        System.out.println("DIALOG " + texts(dialogView()));
        assertEquals(items + 1, call("GET", "/inventory", null).getAsJsonArray().size());
    }
}
