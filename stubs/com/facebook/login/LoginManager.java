// Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt): a login opens the stand-in FacebookActivity and its result reaches the registered callback through CallbackManager.onActivityResult. Nothing reaches the network: a login yields the user and token a test gave setNextLogin, otherwise it is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    static final int REQUEST_CODE = 0xface;
    private static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    private static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";

    private static LoginManager sInstance;
    private static String sNextUserId;
    private static String sNextToken;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) sInstance = new LoginManager();
        return sInstance;
    }

    /** For tests: the next login yields this user and token; until then (or with a null token) logins are cancelled. */
    public static synchronized void setNextLogin(String userId, String token) {
        sNextUserId = userId;
        sNextToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                    // Every failure ends in onCancel in this stub; the Facebook SDK reports login
                    // errors through onError.
                    callback.onCancel();
                    return;
                }
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                        data.getStringExtra(EXTRA_USER_ID), data.getStringArrayListExtra(EXTRA_PERMISSIONS));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /**
     * No check of the permission kind here; the Facebook SDK throws a FacebookException when a
     * publish permission reaches the read method, or a read one the publish method.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        synchronized (LoginManager.class) {
            if (sNextToken != null) {
                ArrayList<String> granted = new ArrayList<>(permissions);
                AccessToken current = AccessToken.getCurrentAccessToken();
                if (current != null && sNextUserId != null && sNextUserId.equals(current.getUserId())) {
                    granted.addAll(current.getPermissions());
                }
                intent.putExtra(EXTRA_USER_ID, sNextUserId).putExtra(EXTRA_TOKEN, sNextToken)
                        .putStringArrayListExtra(EXTRA_PERMISSIONS, granted);
                sNextUserId = sNextToken = null;
            }
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        // Only the access token is cleared here; the Facebook SDK's logOut also clears the current
        // Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
