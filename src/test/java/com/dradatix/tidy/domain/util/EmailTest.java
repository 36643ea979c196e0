/*
 * Checks Email.isValidEmail on one full address and on four rejects: a missing domain, an embedded
 * space, the empty string and null.
 */
package com.dradatix.tidy.domain.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    @Test public void onlyWholeAddressesAreValid() {
        assertTrue(Email.isValidEmail("demo@tidy.example"));
        assertFalse(Email.isValidEmail("demo@"));
        assertFalse(Email.isValidEmail("demo tidy@example.com"));
        assertFalse(Email.isValidEmail(""));
        // A null argument must give false rather than throw.
        assertFalse(Email.isValidEmail(null));
    }
}
