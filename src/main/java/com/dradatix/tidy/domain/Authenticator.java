/*
 * Coordinates sign-in flows over injected collaborators. Password login calls the API client, and
 * on success it stores the returned session id and key in Preferences before notifying the caller.
 * isAuthenticationPresent later checks that both values are stored. The saved-auth flow refreshes
 * the user through UserManager. The Facebook and Aston flows first get external credentials, then
 * send them through AuthManager. Each async flow reports through a caller-supplied callback, and
 * manager error strings become Exception messages.
 */
package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.Facebook.FacebookResult;
import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.domain.services.DataManager.DataManagerListener;

public class Authenticator {

	private static final String TAG = Authenticator.class.getName();
	
	private final AuthManager mAuthManager;
	private final TidyApiClient mApiClient;
	private final UserManager mUserManager;
	private final Preferences mPreferences;
	private final Facebook mFacebook;
	private final AstonClub mAstonClub;
	
	public Authenticator(AuthManager authManager, TidyApiClient apiClient, UserManager userManager, 
			Preferences preferences, Facebook facebook, AstonClub astonClub) {
		mAuthManager = authManager;
		mApiClient = apiClient;
		mUserManager = userManager;
		mPreferences = preferences;
		mFacebook = facebook;
		mAstonClub = astonClub;
	}

	/**
	 * Both values must exist, so a session id stored without a key counts as no authentication.
	 */
	public boolean isAuthenticationPresent() {
		boolean sessionId = mPreferences.sessionIdExists();
		boolean sessionKey = mPreferences.sessionKeyExists();
		return sessionId && sessionKey;
	}
	
	public void login(String email, String password, final AsyncCallback listener) {
		PasswordLoginDetails details = new PasswordLoginDetails();
		details.setEmailAddress(email);
		details.setPassword(password);
		mApiClient.login(details, new AsyncResultCallback<Auth>() {

			@Override
			public void onSuccess(Auth result) {
				// The values are stored before listener.onSuccess, so a caller that checks
				// isAuthenticationPresent inside its callback already sees both.
				mPreferences.setSessionId(result.getSessionId());
				mPreferences.setSessionKey(result.getSessionKey());
				listener.onSuccess();
			}
			
			public void onFail(Exception e) {
				listener.onFail(e);
			};
			
		});
	}

	/**
	 * Success here means only that the user update succeeded. A failure's error text is wrapped in
	 * a new Exception.
	 */
	public void attemptSavedAuth(final AsyncCallback listener) {
		mUserManager.updateUser(new DataManagerListener() {
			
			@Override
			public void onManagerSuccess() {
				listener.onSuccess();
			}
			
			@Override
			public void onManagerFailure(String err) {
				listener.onFail(new Exception(err));
			}
		});
	}
	
	public void attemptFacebookAuth(final AsyncResultCallback<FacebookResult> listener) {
		// Only onSuccess is overridden. The wrapper is built around listener, and the id and token
		// from the Facebook result feed the second step.
		mFacebook.requestFacebookDetails(new AsyncResultPassthroughListener<FacebookResult>(listener) {

			@Override
			public void onSuccess(final FacebookResult result) {
				//perform auth
				mAuthManager.sendFacebookAuth(result.id, result.token, new DataManagerListener() {
					@Override
					public void onManagerSuccess() {
						// The caller gets the original Facebook result, not anything returned by
						// AuthManager.
						listener.onSuccess(result);
					}
					
					@Override
					public void onManagerFailure(String err) {
						listener.onFail(new Exception(err));
					}	
				});
			}
		});
	}
	
	public void attemptAstonAuth(final AsyncResultCallback<String> listener) {
		// The code returned by the Aston Club request is both sent to AuthManager and, once that
		// succeeds, handed back to the caller.
		mAstonClub.requestAstonClubDetails(new AsyncResultPassthroughListener<String>(listener) {

			@Override
			public void onSuccess(final String code) {
				//perform auth
				mAuthManager.sendAstonAuth(code, new DataManagerListener() {
					@Override
					public void onManagerSuccess() {
						listener.onSuccess(code);
					}
					
					@Override
					public void onManagerFailure(String err) {
						listener.onFail(new Exception(err));
					}	
				});
			}
		});
	}
	
}
