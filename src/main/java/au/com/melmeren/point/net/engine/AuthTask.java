/*
 * Builds the sign-in request from credentials in the app manifest's meta-data, falling back to
 * those saved in PreferencesStore, and routes the server's reply to an AuthCallback. createRequest
 * returns null and reports failure at once when any of the three credentials is missing; otherwise
 * it saves them and returns a request. A success reply leads to onStart, an error reply to
 * onAuthenticationFailed and a failure reply to onAuthenticationError, while a transport failure
 * goes to onAuthenticationFailed with the request id as its message.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import au.com.melmeren.transport.api.response.ApiResponse;
import au.com.melmeren.messaging.api.model.auth.AuthErrorResponse;
import au.com.melmeren.messaging.api.model.auth.AuthFailureResponse;
import au.com.melmeren.messaging.api.model.auth.AuthRequest;
import au.com.melmeren.messaging.api.model.auth.AuthSuccessResponse;
import au.com.melmeren.messaging.api.model.auth.request.RequestBody;
import au.com.melmeren.point.BDAuthenticationError;

final class AuthTask extends EngineTask {

    /**
     * Receives every outcome of this task; ServiceController passes itself here.
     */
    private final AuthCallback listener;

    AuthTask(Context context, AuthCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    ServiceRequest createRequest() {
        String appName = null;
        String apiToken = null;
        String email = null;
        ServiceRequest request = null;

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            if (bundle != null) {
                apiToken = bundle.getString("au.com.melmeren.pointapi.key");
                email = bundle.getString("au.com.melmeren.pointapi.username");
                // The package name is only taken when meta-data exists, so an app without
                // meta-data always falls through to the stored values.
                appName = context.getPackageName();

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appName = null;
        }

        // If even one value is missing, all three are replaced from the store, including ones the
        // manifest did supply. For example, a manifest with a key but no username sends the stored
        // key, package and email.
        if (apiToken == null || appName == null || email == null) {
            PreferencesStore store = PreferencesStore.getInstance(context);
            apiToken = store.getApiKey();
            appName = store.getPackageName();
            email = store.getEmail();
        }

        if (apiToken != null && email != null && appName != null) {
            AuthRequest req = new AuthRequest();
            RequestBody body = new RequestBody();
            body.setApiKey(apiToken);
            body.setPackageName(appName);
            body.setEmail(email);
            body.setPlatform("Android");
            req.setBody(body);
            req.setType(requestType);
            // Saving here is what lets CheckoutTask later read the same key, package and email
            // from PreferencesStore.
            PreferencesStore.getInstance(context).saveAuthentication(appName, apiToken, email);
            request = new ServiceRequest(req, 1);
        } else {
            // The listener is told before null is returned, so the failure is reported even though
            // no request is sent.
            listener.onAuthenticationFailed(new BDAuthenticationError("No credentials provided"));
        }

        return request;
    }


    @Override
    void onFailure(String requestId) {
        listener.onAuthenticationFailed(new BDAuthenticationError(requestId));
    }

    @Override
    void onResponse(String requestId, ApiResponse response) {

        // Replies of any other type are ignored and produce no callback.
        if (response instanceof AuthSuccessResponse) {
            listener.onStart();
            Log.i(BlueDotPointService.TAG, "Authentication successful");
        } else if (response instanceof AuthErrorResponse) {
            listener.onAuthenticationFailed(new BDAuthenticationError(((AuthErrorResponse) response).getMessage()));
        } else if (response instanceof AuthFailureResponse) {
            listener.onAuthenticationError(new BDAuthenticationError(((AuthFailureResponse) response).getMessage()));
        }
    }
}
