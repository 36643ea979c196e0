/*
 * Drives the landing flow. On the first resume it either shows a splash and refreshes a saved
 * session, or shows the intro. Finishing the intro offers auth types, with Aston only when its
 * flag is on. Every successful login, registration or session refresh converges on
 * onLoginComplete, which primes data and then navigates to the current transaction or the promo
 * list before finishing the view. Failures go through onError, which hides loading and shows an OK
 * dialog. After OK, the email forms keep the user where they are, while session, Facebook, Aston
 * and priming failures rerun showFirstScreen.
 */
package com.dradatix.tidy.presentation.landing;

import android.util.Log;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.DataPrimer;
import com.dradatix.tidy.domain.util.Email;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class LandingPresenterImpl extends BasePresenterImpl<LandingView, LandingModel, LandingPresenter>
        implements
        LandingPresenter {

    public final static String TAG = LandingPresenterImpl.class.getName();

    private final Navigator mNavigator;
    private final DataPrimer mDataPrimer;
    private final ErrorReporter mErrorReporter;
    private final Preferences mPreferences;

    private final UserFeedbackService mUserFeedback;

    /**
     * Set on the first onResume, so later onResume calls neither re-run showFirstScreen nor clear
     * the hands-free merchant id again.
     */
    private boolean mStarted;

    public LandingPresenterImpl(final LandingModel model,
                         final UserFeedbackService userFeedback,
                         final Navigator navigator,
                         final DataPrimer dataPrimer,
                         final ErrorReporter errorReporter,
                         final Preferences preferences) {

        super(model);

        mUserFeedback = userFeedback;
        mNavigator = navigator;
        mDataPrimer = dataPrimer;
        mErrorReporter = errorReporter;
        mPreferences = preferences;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!mStarted) {
            mStarted = true;

            showFirstScreen();

            // Clear the last merchant id stored for Hands Free.
            Log.d(TAG, "onStart: clean info");
            mPreferences.setLastMerchantIdInHandsFree(null);
        }
    }

    private void showFirstScreen() {
        // With saved authentication the splash stays up while the session refreshes. A failure
        // goes to onError with goToFirstScreenOnOk true. If the saved authentication is still
        // reported after that, pressing OK starts another refresh.
        if (getModel().isSessionAuthenticated())
        {
            getView().showSplash();
            getModel().refreshSession(new AsyncCallback() {
                @Override
                public void onSuccess() {
                    onLoginComplete();
                }

                @Override
                public void onFail(Exception ex) {
                    onException(ex);
                }
            });

        } else {
            getView().showIntro();
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override public void completeIntro() {
        // Aston is added only when the model's flag is on. The order is EMAIL, FACEBOOK, then
        // ASTON.
        getView().showAuthSelection(getModel().hasAstonAuthentication() ? new AuthType[] {
                AuthType.EMAIL,
                AuthType.FACEBOOK,
                AuthType.ASTON
        } : new AuthType[] {
                AuthType.EMAIL,
                AuthType.FACEBOOK
        });
    }

    /**
     * The single-argument overloads default goToFirstScreenOnOk to true, so the user is returned
     * to showFirstScreen after OK.
     */
    private void onException(Exception ex) {
        onError(ex.getMessage());
    }

    private void onException(Exception ex, boolean goToFirstScreenOnOk) {
        onError(ex.getMessage(), goToFirstScreenOnOk);
    }

    private void onError(String error) {
        onError(error, true);
    }

    private void onError(String error, final boolean goToFirstScreenOnOk) {
        // Concatenating with "" logs a null message as "null" instead of passing null to the
        // logger.
        Log.e(TAG, "" + error);
        getView().hideLoading();
        getView().showOkDialog(error, "Error", new OnCompleteListener() {
            @Override
            public void complete() {
                if (goToFirstScreenOnOk) {
                    showFirstScreen();
                }
            }
        });
    }

    /**
     * Aston and Facebook start the same flow here as in registerUsing; only EMAIL differs, opening
     * the login form rather than the signup form. The default branch is reached only if an
     * AuthType constant gets no case of its own.
     */
    @Override public void authUsing(final AuthType authType) {
        switch (authType) {
            case ASTON:
                astonAuth();
                break;
            case FACEBOOK:
                facebookAuth();
                break;
            case EMAIL:
                getView().showEmailLogin();
                break;
            default:
                mUserFeedback.showAlert("Unknown auth type: " + authType.toString());
        }
    }

    @Override public void registerUsing(final AuthType authType) {
        switch (authType) {
            case ASTON:
                astonAuth();
                break;
            case FACEBOOK:
                facebookAuth();
                break;
            case EMAIL:
                getView().showEmailSignup();
                break;
            default:
                mUserFeedback.showAlert("Unknown auth type: " + authType.toString());
        }
    }

    @Override public void submitEmailRegister(final String email, final String password, final String confirmPassword, final String firstName, final String lastName, final String gender) {
        // Loading is shown before validation, and each failure below hides it again through
        // onError. Like server failures, they keep the user on the form after OK.
        getView().showLoading();

        // The checks run in this order and report only the first failure. For example, an empty
        // password with an invalid email shows "Passwords cannot be empty".
        if (password == null || password.equals("")) {
            onError("Passwords cannot be empty", false);
        } else if (!password.equals(confirmPassword)) {
            onError("Passwords don't match", false);
        } else if (!Email.isValidEmail(email)) {
            onError("Email address is invalid", false);
        } else {
            getModel().register(email, password, firstName, lastName, gender, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    // The model's register already logs in after signup, so success goes straight
                    // to onLoginComplete.
                    onLoginComplete();
                }

                @Override
                public void onFail(final Exception ex) {
                    onException(ex, false);
                }
            });
        }
    }

    @Override public void submitLogin(final String email, final String password) {
        getView().showLoading();

        // Login failures pass false, so after OK the user stays on the email form to retry.
        getModel().login(email, password, new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(final Exception ex) {
                onException(ex, false);
            }
        });
    }

    @Override public void submitReset(final String email) {
        getView().showLoading();
        getModel().reset(email, new AsyncCallback() {
            @Override
            public void onSuccess() {
                // On success the user sees an alert and is moved to the email login form.
                onResetComplete();
            }

            @Override
            public void onFail(final Exception ex) {
                onException(ex, false);
            }
        });
    }

    @Override public void doResetPassword() {
        getView().showPasswordReset();
    }

    private void astonAuth() {
        getView().showLoading();

        getModel().loginAston(new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(Exception ex) {
                onException(ex);
            }
        });
    }

    private void facebookAuth() {
        getView().showLoading();

        getModel().loginFacebook(new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(final Exception ex) {
                onException(ex);
            }
        });
    }

    private void onResetComplete() {
        mUserFeedback.showAlert("Check your email for a reset link");
        getView().showEmailLogin();
    }

    private void onLoginComplete() {
        // Priming is posted to the Activity's UI thread, so it starts there whichever thread
        // delivered the login callback.
        getModel().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primeData();
            }
        });
    }

    private void primeData() {
        mDataPrimer.prime(new AsyncCallback() {
            @Override
            public void onSuccess() {
                final UserEntity user = mDataPrimer.getUser();
                if (user != null) {
                    // The error reporter gets the customer id, a "first last" display name and the
                    // email. A null name part appears as "null" in the display name.
                    mErrorReporter.setUserInfo(user.getCustomerId(), user.getFirstName() + " " + user.getLastName(), user.getEmail());
                }

                final CheckIn checkIn = mDataPrimer.getCheckIn();

                final String customerId = user == null ? null : user.getCustomerId();
                // The GCM refresh runs only for a non-null, non-empty customer id. It is
                // fire-and-forget and does not hold up the navigation below.
                if (customerId != null && !customerId.equals("")) {
                    refreshGcmToken(customerId);
                }

                // A pending check-in sends the user to the transaction screen. Otherwise they go
                // to the promo list, with the tutorial if it has not run yet.
                if (checkIn != null) {
                    showCurrentTransaction();
                } else {
                    showPromoList();
                }
            }

            @Override
            public void onFail(final Exception ex) {
                onException(ex);
            }
        });
    }

    private void showCurrentTransaction() {
        mNavigator.goToTransaction(true);
        finish();
    }

    private void refreshGcmToken(final String customerId) {
        getModel().refreshGcmToken(customerId);
    }

    private void showPromoList() {
        if (getModel().hasRunTutorial()) {
            mNavigator.goToPromoList(false);
        } else {
            mNavigator.goToPromoListWithTutorial(false);
        }
        finish();
    }

    /**
     * Called after each navigation, telling the view that the landing flow is done.
     */
    private void finish() {
        getView().onComplete();
    }


}
