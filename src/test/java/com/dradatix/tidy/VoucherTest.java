/*
 * Applies voucher codes through VoucherActivity and checks the dialog shown, the points balance
 * and what stays in the code field. apply() enters a code, taps apply, waits until a new dialog
 * replaces the last one, reads its texts and dismisses it with OK.
 */
package com.dradatix.tidy;

import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.EditText;
import com.dradatix.tidy.activity.VoucherActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Applying a voucher code (menu item "Vouchers"). */
public class VoucherTest extends HubTest {

    List<String> apply(VoucherActivity a, String code) throws Exception {
        ((EditText) a.findViewById(R.id.voucher_enter_text)).setText(code);
        // Keeps the last dialog so the wait can tell a fresh one from one already shown.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.voucher_apply_button).performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != before));
        List<String> shown = texts(dialogView());
        click(dialogView(), "OK");
        return shown;
    }

    @Test public void codeAddsItsRewardOnceAndIsClearedAfterwards() throws Exception {
        logIn();
        VoucherActivity a = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // Codes match regardless of case: welcome10 adds 10 points, taking the balance to 130, and
        // WELCOME10 is then refused as already used.
        assertEquals(Arrays.asList("Welcome!", "10 points have been added to your account.", "OK"), apply(a, "welcome10"));
        assertEquals(130, points());
        // Success empties the field; a refusal leaves the code in place.
        assertEquals("", ((EditText) a.findViewById(R.id.voucher_enter_text)).getText().toString());
        assertTrue(apply(a, "WELCOME10").containsAll(Arrays.asList("Cannot apply voucher", "That code has already been used.")));
        assertEquals("WELCOME10", ((EditText) a.findViewById(R.id.voucher_enter_text)).getText().toString());
        assertEquals(130, points());
    }

    @Test public void unknownCodeShowsTheServersMessageAndAnEmptyFieldCannotBeSent() throws Exception {
        logIn();
        VoucherActivity a = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        Button applyButton = a.findViewById(R.id.voucher_apply_button);
        // The apply button stays disabled while the field is empty, and typing a code enables it.
        assertFalse(applyButton.isEnabled());
        assertTrue(apply(a, "NOPE").containsAll(Arrays.asList("Cannot apply voucher", "That code is not valid.")));
        ((EditText) a.findViewById(R.id.voucher_enter_text)).setText("");
        assertFalse(applyButton.isEnabled());
    }
}
