/*
 * Builds the Intents for the club transaction screens, each from the application passed in. Two of
 * them delegate to static helpers on the target activities; the leave screen gets a plain explicit
 * Intent.
 */
package com.dradatix.tidy.provider;

import android.content.Intent;

import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.IntentProvider;

public class IntentProviderImpl implements IntentProvider {
    private final TidyApplication mApplication;

    public IntentProviderImpl(TidyApplication application) {
        mApplication = application;
    }

    @Override
    public Intent getActiveTransactionIntent() {
        return AstonClubCurrentTransactionActivity.getIntent(mApplication);
    }

    @Override
    public Intent getLeaveTransactionIntent() {
        return new Intent(mApplication, AstonClubLeaveActivity.class);
    }

    @Override
    public Intent createSetLimitTransactionIntent() {
        // With SINGLE_TOP and CLEAR_TOP, an existing payment activity in the task is brought to
        // the front and the activities above it are cleared, instead of a new copy being stacked.
        return AstonClubPaymentActivity.createIntent(mApplication)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
