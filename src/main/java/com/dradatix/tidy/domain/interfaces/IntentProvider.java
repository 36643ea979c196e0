/*
 * Builds the Android Intents used for the transaction screens, including the one for setting a
 * limit.
 */
package com.dradatix.tidy.domain.interfaces;

import android.content.Intent;

public interface IntentProvider {

    Intent getActiveTransactionIntent();

    Intent getLeaveTransactionIntent();

    Intent createSetLimitTransactionIntent();
}
