/*
 * Implements the landing model by handing authentication to an Authenticator, signup and password
 * reset to a TidyApiClient, and tutorial and token state to Preferences. Facebook and Aston login
 * wrap the authenticator's result callbacks, drop the result and pass only success or failure to
 * the caller's AsyncCallback. Registration chains signup into an email login with the same
 * credentials, so the caller hears once, after both steps. GCM refresh fetches a token from the
 * push receiver and uploads it on an AsyncTask only when it differs from the stored one. The token
 * is stored only after the upload succeeds.
 */
package com.dradatix.tidy.presentation.landing;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.tidyapi.SignupDetails;
import com.dradatix.tidy.settings.FeatureFlagsImpl;

public class LandingModelImpl implements LandingModel {

    /**
     * The fully qualified class name is used as the log tag for the token messages below.
     */
    public final static String TAG = LandingModelImpl.class.getName();

    private final Authenticator mAuthenticator;
    private final PushNotificationReceiver mPushNotificationReceiver;
    private Preferences mPreferences;
    /**
     * The Activity serves two purposes: it dispatches runOnUiThread, and it is the context handed
     * to FeatureFlagsImpl. It is held for the model's whole lifetime.
     */
    private Activity mContext;
    private TidyApiClient mTidyApiClient;

    public LandingModelImpl(final Preferences preferences,
                     final Activity context,
                     final TidyApiClient tidyApiClient,
                     final Authenticator authenticator,
                     final PushNotificationReceiver pushNotificationReceiver) {

        mPreferences = preferences;
        mContext = context;
        mTidyApiClient = tidyApiClient;
        mAuthenticator = authenticator;
        mPushNotificationReceiver = pushNotificationReceiver;
    }

    /**
     * The anonymous callback in register and the AsyncTask in refreshGcmToken reach the API client
     * through this accessor.
     */
    public TidyApiClient getTidyApiClient() {
        return mTidyApiClient;
    }

    @Override public void runOnUiThread(final Runnable runnable) {
        mContext.runOnUiThread(runnable);
    }

    @Override public boolean hasAstonAuthentication() {
        // A new FeatureFlagsImpl is built on every call, so nothing about the flag is cached in
        // this model.
        return new FeatureFlagsImpl(mContext).hasAstonAuthentication();
    }

    @Override public boolean hasRunTutorial() {
        return mPreferences.hasRunTutorial();
    }

    @Override public void refreshGcmToken(final String customerId) {
        mPushNotificationReceiver.getToken(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.d(TAG, "GCM Token: " + result);

                // The stored token is compared with the fresh one, and no upload happens when they
                // are equal. Repeated logins with an unchanged token therefore make no network
                // call.
                final String currentToken = mPreferences.getGcmToken();
                if (!currentToken.equals(result)) {
                    // The upload runs in doInBackground, off the main thread, and onPostExecute
                    // then handles the result. The token and customer id are passed to execute as
                    // params[0] and params[1], so their order must match the reads below.
                    new AsyncTask<String, Void, Void>() {
                        private Exception mException;
                        private String mToken;
                        private String mCustomerId;

                        @Override protected Void doInBackground(final String... params) {
                            try {
                                mToken = params[0];
                                mCustomerId = params[1];
                                final boolean ok = getTidyApiClient().addGcmToken(mToken, mCustomerId);
                                // A false return from addGcmToken is turned into an exception.
                                // That way a rejected upload and a thrown error both reach the
                                // same logging branch in onPostExecute.
                                if (!ok)
                                    mException = new Exception("Failed to add Gcm Token");
                            } catch (Exception ex) {
                                mException = ex;
                            }
                            return null;
                        }

                        @Override protected void onPostExecute(final Void aVoid) {
                            // The token is saved only when the upload succeeded. After a failure
                            // the old token stays stored, so the next refresh that sees the same
                            // new token tries the upload again.
                            if (mException == null) {
                                mPreferences.setGcmToken(mToken);
                            } else
                                Log.e(TAG, String.valueOf(mException.getMessage()));
                        }
                    }.execute(result, customerId);
                }
            }

            @Override
            public void onFail(final Exception ex) {
                // Failing to obtain a token is only logged. There is no retry, and the presenter
                // is never told.
                Log.e(TAG, String.valueOf(ex.getMessage()));
            }
        });
    }

    @Override public void login(final String email, final String password, final AsyncCallback listener) {
        mAuthenticator.login(email, password, listener);
    }

    @Override public void loginFacebook(final AsyncCallback listener) {
        // The Facebook result object is discarded; the listener learns only whether authentication
        // succeeded.
        mAuthenticator.attemptFacebookAuth(new AsyncResultCallback<Facebook.FacebookResult>() {
            @Override
            public void onSuccess(final Facebook.FacebookResult result) {
                listener.onSuccess();
            }

            @Override
            public void onFail(final Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void loginAston(final AsyncCallback listener) {
        // The Aston authenticator's String result is discarded in the same way as the Facebook
        // one.
        mAuthenticator.attemptAstonAuth(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                listener.onSuccess();
            }

            @Override
            public void onFail(final Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void register(final String email,
                         final String password,
                         final String firstName,
                         final String lastName,
                         final String gender,
                         final AsyncCallback listener) {

        final SignupDetails details = new SignupDetails();
        details.setEmailAddress(email);
        details.setPassword(password);
        details.setFirstName(firstName);
        details.setLastName(lastName);
        details.setGender(gender);
        // On signup success the same email and password are passed to login, so the caller's
        // listener fires only after both calls finish. On signup failure the listener gets the
        // exception directly and login is never attempted.
        getTidyApiClient().signup(details, new AsyncCallback() {
            @Override
            public void onSuccess() {
                login(email, password, listener);
            }

            @Override
            public void onFail(final Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void reset(final String email, final AsyncCallback listener) {
        // The caller's listener is passed straight to the API client, with no wrapping.
        getTidyApiClient().resetPassword(email, listener);
    }

    @Override
    public boolean isSessionAuthenticated() {
        // Only checks whether Authenticator reports stored authentication. The presenter then
        // calls refreshSession, which hands the listener to attemptSavedAuth.
        return mAuthenticator.isAuthenticationPresent();
    }

    @Override
    public void refreshSession(AsyncCallback listener) {
        mAuthenticator.attemptSavedAuth(listener);
    }
}
