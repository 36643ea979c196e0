/*
 * Checks that LokeMenubar inflates its layout so its views can be found by id, that the title id
 * keeps a fixed value, and that setTitleText sets the title view's text.
 */
package com.dradatix.llib.ui;

import static org.junit.Assert.*;

import android.widget.TextView;
import com.dradatix.llib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LokeMenubarTest {
    @Test public void inflatesItsLayoutAndFindsViewsByTheKeptIds() {
        LokeMenubar bar = new LokeMenubar(RuntimeEnvironment.getApplication());
        // The title view's id must keep exactly this value.
        assertEquals(0x7f1001cc, R.id.menubar_label_title);
        assertNotNull(bar.findViewById(R.id.menubar_button_left));
        assertNotNull(bar.findViewById(R.id.menubar_icon_right));
        bar.setTitleText("Menu");
        assertEquals("Menu", ((TextView) bar.findViewById(R.id.menubar_label_title)).getText().toString());
    }
}
