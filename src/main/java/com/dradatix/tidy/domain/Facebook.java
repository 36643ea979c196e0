/*
 * Contract for Facebook login state, logout, and async permission and detail requests.
 * FacebookResult carries the id and token that Authenticator forwards to the auth step.
 */
package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public interface Facebook {
	boolean isLoggedIn();
	void logOutFacebook();
	void requestFacebookPublishActionPermission(AsyncResultCallback<FacebookResult> listener);
	void requestFacebookDetails(AsyncResultCallback<FacebookResult> listener);
	
	class FacebookResult {
		public String id;
		public String token;
		public FacebookResult(String id, String token) {
			this.id = id;
			this.token = token;
		}
	}
}
