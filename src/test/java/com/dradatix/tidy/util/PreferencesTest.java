/*
 * Checks that values written through one preferences object from AndroidAnnotationsServiceProvider
 * are read back through a later call, and that clearAllUser drops the session id and makes the
 * location read as expired again while keeping the hands-free flag and the GCM token.
 */
package com.dradatix.tidy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.modules.AndroidAnnotationsServiceProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test public void valuesOutliveTheInstanceAndLogoutKeepsDeviceValues() {
        Context context = RuntimeEnvironment.getApplication();
        Preferences before = AndroidAnnotationsServiceProvider.getTidyPreferences(context);
        // On a fresh application the location reads as expired.
        assertTrue(before.isLocationExpired());
        before.setSessionId("s1");
        before.setLocationId("loc-central");
        before.setHandsFree(true);
        before.setGcmToken("token");

        Preferences after = AndroidAnnotationsServiceProvider.getTidyPreferences(context);
        assertEquals("s1", after.getSessionId());
        assertEquals("loc-central", after.getLocationId());
        // Storing a location id makes the location read as not expired.
        assertFalse(after.isLocationExpired());
        after.clearAllUser();

        Preferences next = AndroidAnnotationsServiceProvider.getTidyPreferences(context);
        assertFalse(next.sessionIdExists());
        assertTrue(next.isLocationExpired());
        assertTrue(next.isHandsFreeEnabled());
        assertEquals("token", next.getGcmToken());
    }
}
