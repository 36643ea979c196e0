/*
 * Implements Navigator by starting screens from the one activity given at construction, either
 * through each target activity's static start or getIntent helpers or by building Intents
 * directly. Landing and promo-list navigation use new-task and clear-top flags and can finish the
 * current activity afterwards. goToGrantLocationPermission shows a dialog that cannot be cancelled
 * when PermissionCheck reports missing permissions. The isDialogShown field, which either button
 * clears, stops a second dialog from stacking while one is open.
 */
package com.dradatix.tidy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCompletedTransactionActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.activity.ContactActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.zendezo.bluedottriggers.PermissionRequestActivity;

public class NavigatorImpl implements Navigator {

    private TidyActivity mActivity;
    private PermissionCheck mPermissionCheck;
    /**
     * True from the moment the dialog is shown until one of its buttons is pressed. Because the
     * dialog cannot be cancelled, only the buttons reset it.
     */
    private boolean isDialogShown;

    public NavigatorImpl(TidyActivity activity, PermissionCheck permissionCheck) {
        mActivity = activity;
        mPermissionCheck = permissionCheck;
    }

    @Override
    public void goToLanding(boolean finishCurrent) {
        // CLEAR_TOP removes the activities above an existing Landing instance in the task. Unlike
        // the promo-list calls, this one does not add SINGLE_TOP.
        goToActivity(mActivity, LandingActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // finish runs after startActivity and whatever CLEAR_TOP did, so the current activity ends
        // even if it was not cleared from the stack.
        if (finishCurrent) {
            mActivity.finish();
        }
    }

    @Override
    public void goToPromoList(boolean finishCurrent) {
        // SINGLE_TOP, added to CLEAR_TOP, sends the intent to an existing PromoListActivity at the
        // top instead of starting a new one.
        goToActivity(mActivity, PromoListActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (finishCurrent) {
            mActivity.finish();
        }
    }

    @Override
    public void goToPromoListWithTutorial(boolean finishCurrent) {
        // goToActivity's setFlags replaces any flags already on the tutorial intent instead of
        // adding to them.
        goToActivity(mActivity, PromoListActivity.getTutorialIntent(mActivity), Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (finishCurrent) {
            mActivity.finish();
        }
    }

    @Override
    public void goToTransaction(boolean promoListOnBack) {
        AstonClubCurrentTransactionActivity.start(mActivity, promoListOnBack);
    }

    @Override
    public void goToPayment() {
        AstonClubPaymentActivity.start(mActivity);
    }

    @Override
    public void goToAddCard(boolean hasCard) {
        AstonClubAddCardActivity.start(mActivity, hasCard);
    }

    @Override
    public void goToFeedback(String subject) {
        SupportActivity.start(mActivity, subject);
    }

    @Override
    public void goToFeedback(String subject, String title) {
        SupportActivity.start(mActivity, subject, title);
    }

    @Override
    public void goToTransactionComplete(String merchantId, String merchantName) {
        AstonClubCompletedTransactionActivity.start(mActivity, merchantId, merchantName);
    }

    @Override
    public void goToSettings() {
        Intent intent = new Intent(mActivity, SettingsActivity_.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void goToAstonConnect(boolean showCheckInButtonOnComplete) {
        Intent intent = new Intent(mActivity, AstonConnectActivity.class);
        // Passes the choice as a boolean extra under a literal key, which the target screen has to
        // read using the same string.
        intent.putExtra("AstonConnectActivity.SHOW_PAYNOW", showCheckInButtonOnComplete);
        mActivity.startActivity(intent);
    }

    @Override
    public void goToProfile() {
        ProfileActivity.start(mActivity, ProfileActivity.Section.DETAILS);
    }

    @Override
    public void goToContact(String locationId) {
        ContactActivity.start(mActivity, locationId);
    }

    @Override
    public void goToManagePayment(boolean allowDelete, boolean returnOnSelectCard) {
        PaymentMethodListActivity.start(mActivity, allowDelete, returnOnSelectCard);
    }

    @Override
    public void goToGrantLocationPermission() {

        // When every permission is already allowed, no dialog is built and nothing happens.
        if (!mPermissionCheck.isAllPermissionAllowed()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog
                    .setTitle(R.string.find_a_store)
                    .setIcon(R.drawable.ic_store)
                    .setMessage(R.string.turn_on_location)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Starts the permission request first and then clears the flag, so
                            // another dialog can be shown later.
                            PermissionRequestActivity.requestLocationPermissions(mActivity);
                            isDialogShown = false;
                        }
                    })
                    .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            isDialogShown = false;
                        }
                    });
            // The builder is created on every call, but only shown when no dialog from this
            // instance is open.
            if (!isDialogShown) {
                alertDialog.show();
                isDialogShown = true;
            }
        }

    }

    public void goToActivity(Context context, Class<? extends Activity> activityClass, int flag) {
        Intent intent = new Intent(context, activityClass);
        // A flag of 0 leaves the intent's flags unchanged. Any other value replaces them
        // completely through setFlags.
        if (flag != 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    public void goToActivity(Context context, Intent launchIntent, int flag) {
        if (flag != 0) {
            launchIntent.setFlags(flag);
        }
        context.startActivity(launchIntent);
    }

}
