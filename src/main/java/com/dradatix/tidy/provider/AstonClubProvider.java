/*
 * Connects the app to a companion application whose package name, client id and merchant name come
 * from TidyConfiguration. The two request methods register an ActivityResultListener on the
 * TidyActivity, build an intent, check that it resolves, and start it for a result. An intent that
 * does not resolve is reported to the callback as an error. The remaining methods check whether
 * the package is installed, open or launch it, and pick the prompt and button text. That text
 * depends on whether the user is connected and has a default credit card.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.common.collect.ImmutableMap;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.User;

public class AstonClubProvider implements AstonClub {

    private static final String TAG = AstonClubProvider.class.getName();

    /**
     * Request codes given to startActivityForResult; they tell apart the two launches made here.
     */
    private static final int PERMISSION_REQUEST = 1302;
    private static final int CREDITCARD_REQUEST = 1303;
    /**
     * Names of the extras exchanged with the companion application; KEY_CODE names the extra read
     * back from its result.
     */
    private static final String KEY_ASTON_ID                = "AstonId";
    private static final String KEY_CLIENT_ID               = "ClientId";
    private static final String KEY_CLIENT_NAME             = "ClientName";
    private static final String KEY_PACKAGE_ID              = "PackageIdentifier";
    private static final String KEY_MERCHANT_ID             = "MerchantId";
    private static final String KEY_CODE                    = "code";

    private final TidyActivity mActivity;
    private final TidyConfiguration mTidyConfig;
    private final UserManager mUserManager;
    private final CreditCardProvider mCreditCardProvider;
    private String ERROR_UPDATE_AC;
    private String ERROR_AC_LOGIN;

    public AstonClubProvider(TidyActivity activity, TidyConfiguration tidyConfig, UserManager userManager, CreditCardProvider creditCardProvider) {
        mActivity = activity;
        mTidyConfig = tidyConfig;
        mUserManager = userManager;
        mCreditCardProvider = creditCardProvider;

        // Error messages are read once here, so the Activity passed in must already be able to
        // resolve resources.
        ERROR_UPDATE_AC = mActivity.getString(R.string.error_update_ac);
        ERROR_AC_LOGIN = mActivity.getString(R.string.error_ac_login);
    }

    @Override
    public void requestAstonClubCreditCard(final AsyncResultCallback<String> listener) {
        // A user who is not connected gets an immediate failure, and no listener or intent is set
        // up.
        if (!mUserManager.isAstonClubConnected()) {
            listener.onFail(new Exception("Aston Club is not connected to this account"));
            return;
        }

        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            }
        });

        String astonPackageName = mTidyConfig.getAstonPackageName();
        PackageManager manager = mActivity.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(astonPackageName);
        // A null launch intent means the package is missing, so a market details page is opened
        // instead of the add-card action.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("market://details?id=%s", astonPackageName)));
        } else {
            // When the package is present, the launch intent is replaced by
            // "<package>.ACTION_ADD_CREDITCARD" carrying the user's AstonId and this app's package
            // name.
            User user = mUserManager.getCurrentUser();
            intent = new Intent();
            intent.setAction(String.format("%s.ACTION_ADD_CREDITCARD", astonPackageName));
            intent.putExtra(KEY_ASTON_ID, user.getAstonId());
            intent.putExtra(KEY_PACKAGE_ID, mActivity.getPackageName());
        }
        // resolveActivity returns null when no installed activity handles the action, for example
        // a version without it; that becomes ERROR_UPDATE_AC.
        if (intent.resolveActivity(manager) == null) {
            listener.onFail(new Exception(ERROR_UPDATE_AC));
        } else {
            mActivity.startActivityForResult(intent, CREDITCARD_REQUEST);
        }
    }

    /**
     * Prefixes the action with the configured package name: package "p" and action "a" give "p.a".
     */
    private String getAstonClubActionStringForAction(String action) {
        String astonPackageName = mTidyConfig.getAstonPackageName();
        return String.format("%s.%s", astonPackageName, action);
    }

    @Override
    public void requestAstonClubDetails(final AsyncResultCallback<String> listener) {
        // The listener reads any result it is handed: a KEY_CODE extra is success with that
        // string, while missing data or a missing extra is ERROR_AC_LOGIN. requestCode and
        // resultCode are not checked.
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (listener != null) {
                    if (data != null && data.hasExtra(KEY_CODE)) {
                        String flowResponse = data.getStringExtra(KEY_CODE);
                        listener.onSuccess(flowResponse);
                    } else {
                        listener.onFail(new Exception(ERROR_AC_LOGIN));
                    }
                }
            }
        });

        String accountAction = mActivity.getString(R.string.aston_action_account);
        String astonAccountActionString = getAstonClubActionStringForAction(accountAction);

        // Guava's ImmutableMap builder rejects null keys and values, so the configured client id
        // and merchant name must be non-null.
        ImmutableMap<String, String> extras = ImmutableMap
                .<String, String>builder()
                .put(KEY_CLIENT_ID, mTidyConfig.getAstonClientId())
                .put(KEY_CLIENT_NAME, mTidyConfig.getAstonMerchantName())
                .put(KEY_PACKAGE_ID, mActivity.getPackageName())
                .build();

        // When the package is not installed, this returns the market intent and the extras are not
        // attached.
        Intent intent = getAstonClubApplicationIntent(extras, astonAccountActionString);

        // Resolving first avoids the ActivityNotFoundException that startActivityForResult would
        // throw for an unhandled intent.
        ComponentName cn = intent.resolveActivity(mActivity.getPackageManager());
        if (cn == null) {
            listener.onFail(new Exception(ERROR_UPDATE_AC));
        } else {
            mActivity.startActivityForResult(intent, PERMISSION_REQUEST);
        }
    }

    @Override
    public boolean isAstonClubInstalled() {
        return AndroidOsProvider.isPackageInstalled(getAstonClubPackageName(), mActivity);
    }

    private String getAstonClubPackageName() {
        return mTidyConfig.getAstonPackageName();
    }

    private Intent getAstonClubApplicationIntent(ImmutableMap<String, String> extras, String action) {
        return AndroidOsProvider.getApplicationIntent(getAstonClubPackageName(), extras, action, mActivity);
    }

    private Intent getAstonClubApplicationIntent(ImmutableMap<String, String> extras) {
        return getAstonClubApplicationIntent(extras, null);
    }

    private Intent getAstonClubApplicationIntent() {
        return getAstonClubApplicationIntent(null);
    }

    @Override
    public void openAstonClubApplication() {
        // No extras and no action, so this is either the plain launch intent or the market page;
        // if neither resolves, nothing happens.
        Intent intent = getAstonClubApplicationIntent();
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void doAstonClubCheckIn() {
        // Passes the activity explicitly, so AndroidOsProvider does not fall back to the
        // application's current activity.
        AndroidOsProvider.startActivity(AstonClubPaymentActivity.class, mActivity);
        Log.i(TAG, "Started activity - AstonClubPaymentActivity");
    }

    @Override
    public String getAstonClubRequestText() {
        // There are three states. A user who is not connected gets the account prompt. A connected
        // user without a default card gets the card prompt. A connected user with a default card
        // gets an empty string, which callers can read as nothing to request.
        String requestText = "";
        if (!mUserManager.isAstonClubConnected()) {
            requestText = mActivity.getString(R.string.default_promo_aston_request_account);
        } else if (!mCreditCardProvider.hasDefaultCreditCard()) {
            requestText = mActivity.getString(R.string.default_promo_aston_request_ccard);
        }
        return requestText;
    }

    @Override
    public String getAstonClubRequestButtonText() {
        // Follows the same three states as getAstonClubRequestText, so the prompt and the button
        // text always match.
        String buttonText = "";
        if (!mUserManager.isAstonClubConnected()) {
            buttonText = mActivity.getString(R.string.default_promo_aston_login);
        } else if (!mCreditCardProvider.hasDefaultCreditCard()) {
            buttonText = mActivity.getString(R.string.default_promo_aston_addcard);
        }
        return buttonText;
    }

}
