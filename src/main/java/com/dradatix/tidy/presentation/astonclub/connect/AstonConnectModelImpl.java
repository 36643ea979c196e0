/*
 * Implements the connect model by passing remote checks to the club client and local user state to
 * the user context, turning each client response handler into the presenter's callback. Login and
 * registration end the same way: the returned token goes to the user context through
 * connectAstonClub, and the caller hears success only after that finishes. Client errors are
 * passed through unchanged as the callback failure. isAccountVerified also writes the verification
 * flag into the user context before reporting it.
 */
package com.dradatix.tidy.presentation.astonclub.connect;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.UserContext;

public class AstonConnectModelImpl implements AstonConnectModel {

    private final UserContext mUserContext;
    private final AstonClubClient mAstonClubClient;
    private final Navigator mNavigator;

    public AstonConnectModelImpl(UserContext userContext, AstonClubClient astonClubClient, Navigator navigator) {
        mUserContext = userContext;
        mAstonClubClient = astonClubClient;
        mNavigator = navigator;
    }


    @Override
    public void getUser(AsyncResultCallback<UserEntity> listener) {
        mUserContext.getCurrent(listener);
    }

    @Override
    public void astonUserExists(
            final String email,
            String mobile,
            final AsyncResultCallback<UserExistence> listener) {

        // With no mobile there is nothing to pair with the email, so the email-only lookup
        // decides. That path always reports exists as true, with withSameEmail carrying whether
        // the email matched.
        if(mobile == null) {
            checkExistingAccount(email, listener);
            return;
        }

        mAstonClubClient.doesCustomerExist(email, mobile, new AstonClubClient.BooleanResponseHandler() {

            @Override
            public void onResult(boolean result) {

                // A miss on email plus mobile ends the check. A hit is refined by a second,
                // email-only lookup so the presenter can tell which detail collided.
                if(!result){
                    listener.onSuccess(new UserExistence(false, false));
                } else {
                    checkExistingAccount(email, listener);
                }

            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void doLogin(String email, String password, final AsyncResultCallback<Boolean> listener) {

        mAstonClubClient.login(email, password, new AstonClubClient.ResponseHandler<Authentication>() {

            @Override
            public void onResult(Authentication result) {

                // The login is reported successful only after the token has been attached to the
                // user context, so a failure there surfaces as a login failure.
                connectAstonClub(result.getId(), result.getToken(), new AsyncResultCallback<UserEntity>() {

                    @Override
                    public void onSuccess(UserEntity result) {
                        listener.onSuccess(true);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });

            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });

    }

    @Override
    public void refreshAstonDetails(final AsyncCallback listener) {

        mUserContext.refreshAstonDetails(new AsyncResultCallback<UserEntity>() {

            @Override
            public void onSuccess(UserEntity result) {
                // The refreshed user is dropped; callers only learn whether the refresh worked.
                listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void doPasswordReset(String email, final AsyncCallback listener) {

        mAstonClubClient.resetPassword(email, new AstonClubClient.BooleanResponseHandler() {

            @Override
            public void onResult(boolean result) {
                listener.onSuccess();
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void isAccountVerified(final AsyncResultCallback<Boolean> listener) {

        mAstonClubClient.checkIsVerified(new AstonClubClient.BooleanResponseHandler() {

            @Override
            public void onResult(boolean result) {
                // Stored before notifying, so any reader of the user context sees the new flag by
                // the time the listener runs.
                mUserContext.setAstonClubVerified(result);
                listener.onSuccess(result);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }


    @Override
    public void doCheckIn() {
        // Only navigates to payment; no client call is made.
        mNavigator.goToPayment();
    }

    @Override
    public void doRegister(RegistrationDetails rego, final AsyncResultCallback<UserEntity> listener) {
        mAstonClubClient.register(rego, new AstonClubClient.ResponseHandler<Authentication>() {
            @Override
            public void onResult(Authentication result) {
                String astonId = result.getId();
                String token = result.getToken();
                // The listener receives the UserEntity produced by connecting the token, not the
                // registration response itself.
                connectAstonClub(astonId, token, listener);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    // Looks the customer up by email alone, using a placeholder phone number
    private void checkExistingAccount(
            final String email,
            final AsyncResultCallback<UserExistence> listener) {

        // exists is fixed to true because this is reached only after a combined match or when no
        // mobile was given. result becomes withSameEmail: a true lookup yields (true, true) and a
        // false one (true, false).
        mAstonClubClient.doesCustomerExist(email, "0999999999", new AstonClubClient.BooleanResponseHandler() {

            @Override
            public void onResult(boolean result) {

                listener.onSuccess(new UserExistence(true, result));
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }


    /**
     * Hands the token to the user context, whose result goes straight to the caller's listener.
     */
    private void connectAstonClub(String astonId, String token, AsyncResultCallback<UserEntity> listener) {

        mUserContext.connectAstonClub(token, listener);

    }

}
