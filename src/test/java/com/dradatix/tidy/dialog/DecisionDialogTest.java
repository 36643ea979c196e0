/*
 * Shows a decision dialog from a bare Activity, then checks that the negative button is visible
 * and that tapping it runs only the second listener passed in.
 */
package com.dradatix.tidy.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import com.dradatix.tidy.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A decision dialog offers both answers and runs the one the user picks. */
@RunWith(RobolectricTestRunner.class)
public class DecisionDialogTest {

    @Test public void decliningRunsTheNegativeListener() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        DecisionDialogFragment.showDecisionDialog(a, "Leave?", "Your order is not sent.", v -> picked.add("yes"), v -> picked.add("no"));
        // Draining the main looper lets any pending fragment transaction from showDecisionDialog
        // run before the fragment manager is asked for the dialog.
        ShadowLooper.idleMainLooper();
        View no = ((DialogFragment) a.getFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.buttonNegative);
        assertEquals(View.VISIBLE, no.getVisibility());
        no.performClick();
        // A list holding only "no" also shows that the positive listener did not run.
        assertEquals(Arrays.asList("no"), picked);
    }
}
