/*
 * Declares the landing screen's data operations. Some are synchronous checks: the tutorial flag,
 * the Aston feature flag and whether a saved session is present. Login, registration, password
 * reset and session refresh are asynchronous and report through AsyncCallback. It also declares
 * GCM token refresh and a way to post work to the UI thread.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface LandingModel extends BaseModel<LandingPresenter, LandingModel>{
    boolean hasRunTutorial();

    boolean hasAstonAuthentication();

    void refreshGcmToken(String customerId);

    void login(String email, String password, AsyncCallback listener);

    void loginFacebook(AsyncCallback listener);

    void loginAston(AsyncCallback listener);

    void register(String email, String password, String firstName, String lastName, String gender, AsyncCallback listener);

    void reset(String email, AsyncCallback listener);

    boolean isSessionAuthenticated();

    void refreshSession(AsyncCallback listener);

    void runOnUiThread(Runnable runnable);
}
