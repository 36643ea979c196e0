/*
 * Wraps the Facebook SDK login flow for a TidyActivity and reports results through one
 * AsyncResultCallback. A single login callback is registered at construction. Each request method
 * stores the caller's callback in mListener, installs an activity-result listener that forwards to
 * the CallbackManager, and then starts the SDK login. The SDK's success, cancel or error therefore
 * lands on whichever callback was stored last. A request must come before any login result
 * arrives, and a new request replaces the earlier callback.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

import java.util.Arrays;
import java.util.List;

public class FacebookProvider implements Facebook {

    private static final String TAG = FacebookProvider.class.getName();
    private static final String PUBLISH_ACTIONS_PERMISSION = "publish_actions";
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends", "user_birthday");

    private CallbackManager mCallbackManager;
    private LoginManager mLoginManager;
    private final TidyActivity mActivity;
    private AsyncResultCallback<FacebookResult> mListener;

    public FacebookProvider(TidyActivity activity, CallbackManager callbackManager, LoginManager loginManager) {
        mActivity = activity;
        mCallbackManager = callbackManager;
        mLoginManager = loginManager;

        Log.d(TAG, "FacebookProvider: initial callback");
        // Registered once for the life of this object; it reads mListener when the result arrives
        // rather than capturing a callback now.
        mLoginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Success reports the user id and the raw token string from the returned access
                // token.
                mListener.onSuccess(new FacebookResult(loginResult.getAccessToken().getUserId(), loginResult.getAccessToken()
                        .getToken()));
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as a failure with the generic Facebook error string,
                // distinct from the login error text used by onError.
                mListener.onFail(new Exception(mActivity.getResources().getString(R.string.error_facebook)));
            }

            @Override
            public void onError(FacebookException exception) {
                mListener.onFail(new Exception(getFbLoginErrorMessage()));
            }
        });
    }

    private String getFbLoginErrorMessage() {
        return mActivity.getString(R.string.error_fb_login);
    }

    @Override
    public void requestFacebookDetails(AsyncResultCallback<FacebookResult> listener) {
        Log.d(TAG, "requestFacebookDetails: " + mActivity.getCallingPackage() + " " + mActivity.getLocalClassName());
        mListener = listener;

        // Replaces any result listener set earlier on the activity. Results passed to it go to
        // mCallbackManager, which then fires the callback registered in the constructor.
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult: logInWithReadPermissions");
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        });

        mLoginManager.logInWithReadPermissions(mActivity, READ_PERMISSIONS);
    }

    @Override
    public void requestFacebookPublishActionPermission(AsyncResultCallback<FacebookResult> listener) {
        mListener = listener;

        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult: logInWithPublishPermissions");
                // The boolean says whether the CallbackManager handled the request; false is only
                // logged.
                boolean result = mCallbackManager.onActivityResult(requestCode, resultCode, data);
                if (!result) {
                    Log.w(TAG, "Failed to handle facebook callback");
                }
            }
        });

        // If the current token already holds publish_actions, success is reported at once with a
        // null result and no login screen is shown.
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        if (currentToken != null && currentToken.getPermissions().contains(PUBLISH_ACTIONS_PERMISSION)) {
            listener.onSuccess(null);
        } else {
            mLoginManager.logInWithPublishPermissions(mActivity, Arrays.asList(PUBLISH_ACTIONS_PERMISSION));
        }
    }

    @Override
    public void logOutFacebook() {
        mLoginManager.logOut();
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means only that the SDK holds a current access token.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }
}
