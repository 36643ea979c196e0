/*
 * Checks that navigating to settings from a VoucherActivity starts SettingsActivity_, and that its
 * list has three rows and shows the Facebook, location services and hands-free payments entries.
 */
package com.dradatix.tidy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dradatix.tidy.AppTest;
import com.dradatix.tidy.util.NavigatorImpl;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test public void settingsOpensWithItsList() {
        VoucherActivity from = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        new NavigatorImpl(from, null).goToSettings();
        // Robolectric records started activities instead of launching them, so the settings screen
        // is built from the intent the shadow of the voucher activity captured.
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(3, settings.listviewSettings.getAdapter().getCount());
        List<String> texts = AppTest.visibleTexts(settings);
        assertTrue(texts.toString(), texts.containsAll(List.of("Facebook", "Location services", "Hands-free payments")));
    }
}
