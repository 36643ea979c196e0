/*
 * Extends GcmReceiver without overriding anything, so inherited behaviour applies unchanged.
 */
package com.dradatix.tidy.receiver;

import com.google.android.gms.gcm.GcmReceiver;

public class TidyGcmReceiver extends GcmReceiver {

}
