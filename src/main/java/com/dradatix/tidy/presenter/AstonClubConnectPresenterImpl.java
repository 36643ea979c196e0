/*
 * Connects the current user to an Aston Club account. When the Aston Club app is installed, this
 * goes through the user provider; otherwise it goes through in-app user info, registration or
 * login. The view model is filled from the user profile at construction and read by every submit
 * method. mView must be attached through attachView before start or any submit, since all
 * callbacks use it without a null check. Registration and login both end in connectAstonClub,
 * which leads to handleUserConnected. That step either refreshes and completes or shows SMS
 * verification. Pin operations are delegated to mSmsVerifyPresenter, which reports completion back
 * through pinEntryComplete.
 */
package com.dradatix.tidy.presenter;

import android.util.Log;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.exceptions.ValidationException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.provider.model.UserProfile;
import com.dradatix.tidy.view.AstonClubConnectView;
import com.dradatix.tidy.viewmodel.AstonClubConnectViewModel;
import com.dradatix.tidy.viewmodel.AstonClubCreditCardViewModel;

public class AstonClubConnectPresenterImpl
        implements AstonClubConnectPresenter, PinEntryPresenter.OnPinEntryCompleteListener {

    /**
     * The full class name is used as the log tag, in checkExistingAccount's error handler.
     */
    private final String TAG = AstonClubConnectPresenterImpl.class.getName();

    private final AstonClubConnectViewModel mViewModel;
    private final AstonVerifyPresenter mSmsVerifyPresenter;
    private final TidyActivity mActivity;
    private final UserContext mUserContext;
    private final MerchantManager mMerchantManager;
    private final CreditCardManager mCreditCardManager;
    private final AstonClubClient mAstonClubClient;
    private final AstonClub mServiceProvider;
    private final UserProvider mUserProvider;
    private final UserManager mUserManager;

    /**
     * This field is null until attachView is called, and it is replaced on each call.
     */
    private AstonClubConnectView mView;

    /**
     * Parameter order must match the factory's get() call, because arguments are matched by
     * position.
     */
    public AstonClubConnectPresenterImpl(
                                  AstonClubConnectViewModel viewModel,
                                  AstonVerifyPresenter smsVerifyPresenter,
                                  TidyActivity activity,
                                  UserManager userManager,
                                  UserContext userContext,
                                  MerchantManager merchantManager,
                                  CreditCardManager creditCardManager,
                                  AstonClubClient astonClubClient,
                                  AstonClub serviceProvider,
                                  UserProvider userProvider) {
        mViewModel = viewModel;
        mSmsVerifyPresenter = smsVerifyPresenter;
        mActivity = activity;
        mUserContext = userContext;
        mMerchantManager = merchantManager;
        mCreditCardManager = creditCardManager;
        mAstonClubClient = astonClubClient;
        mServiceProvider = serviceProvider;
        mUserProvider = userProvider;
        mUserManager = userManager;

        // listen for pin entry complete events
        mSmsVerifyPresenter.setOnCompleteListener(AstonClubConnectPresenterImpl.this);

        // initialise viewmodel with latest data from auth provider
        UserProfile profile = mUserProvider.getUserProfile();
        // These values are copied once, so the view model does not pick up later profile changes
        // while this presenter lives.
        mViewModel.setEmail(profile.getEmail());
        mViewModel.setFirstName(profile.getFirstName());
        mViewModel.setLastName(profile.getLastName());
        mViewModel.setMobile(profile.getMobile());
        mViewModel.setPhoto(profile.getPhoto());
        mViewModel.setGender(profile.getGender());
    }

    @Override
    public AstonClubConnectViewModel getViewModel() {
        // The same instance is also returned by getCreditCardViewModel, so both screens share one
        // set of fields.
        return mViewModel;
    }

    @Override
    public void attachView(AstonClubConnectView v) {
        mView = v;
    }

    /**
     * This entry point picks one of two paths and returns before any network result arrives.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void start() {
        // if aston club app installed, then connect to the
        // active aston club account, otherwise connect to
        // aston club inside Tidy
        if (mServiceProvider.isAstonClubInstalled()) {
            connectInAstonApp();
        } else {
            connectInTidyApp();
        }
    }

    @Override
    public void submitUserInfo() {

        // validate view model,
        // If any of the user inputs are not
        // populated, then halt here
        try {
            // If validation throws, control jumps to the catch below, the message is shown and no
            // lookup is made.
            mViewModel.validateUserInfo();

            // check the provided email address and phone number
            // against aston club to determine if an associated
            // account already exists.
            String email = mViewModel.getEmail();
            String phone = mViewModel.getMobile();
            // One lookup is sent with both email and phone, and true means an existing account
            // matched one of them.
            mAstonClubClient.doesCustomerExist(email, phone, new AstonClubClient.BooleanResponseHandler() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        // The view is sent to sign-in first, and the second lookup then tells the
                        // user which detail matched.
                        mView.requestSignIn();
                        checkExistingAccount();
                    } else {
                        mView.requestAddCreditCard();
                    }
                }

                @Override
                public void onError(AstonClubException e) {
                    String errorMsg = e.getMessage();
                    // The fallback to toString keeps showMessage from receiving null when the
                    // exception has no message.
                    if (errorMsg == null) errorMsg = e.toString();
                    mView.showMessage(errorMsg);
                }
            });
        } catch (ValidationException ve) {
            mView.showMessage(ve.getMessage());
        }
    }

    @Override
    public void submitRegister() {

        // create a registration object from
        // the view model
        AstonClubConnectViewModel vm = mViewModel;
        // No validation happens here, so the details reflect whatever the view model holds at this
        // moment.
        RegistrationDetails details = vm.toAstonClubRegistrationDetails();

        // map register object to
        // aston club registration
        // request
        mView.showLoading("Registering...");

        // On success, the loading indicator stays up through connectAstonClub and
        // handleUserConnected, which clears it. On error it is cleared here.
        mAstonClubClient.register(details, new AstonClubClient.ResponseHandler<Authentication>() {
            @Override
            public void onResult(Authentication auth) {
                String id = auth.getId();
                String token = auth.getToken();
                handleRegistrationSuccess(id, token);
            }

            @Override
            public void onError(AstonClubException e) {
                String errorMsg = e.getMessage();
                mView.clearLoading();
                mView.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void doPasswordReset() {
        mView.requestResetPassword();
    }

    @Override
    public void submitResetPassword() {
        AstonClubConnectViewModel viewModel = mViewModel;
        // The same mailbox message and goBack follow whether the returned boolean is true or
        // false.
        mAstonClubClient.resetPassword(viewModel.getEmail(), new AstonClubClient.BooleanResponseHandler() {
            @Override
            public void onResult(boolean result) {
                mView.showMessage("Please check your mailbox for a 'reset' link");
                mView.goBack();
            }

            @Override
            public void onError(AstonClubException e) {
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void doLogin() {
        // validate both fields
        // are supplied
        AstonClubConnectViewModel viewModel = mViewModel;
        // The method returns before showLoading, so no indicator needs clearing on this path.
        if( !viewModel.isAllAuthFieldsSet() ) {
            mView.showMessage("Please enter both email and password fields");
            return;
        }

        // attempt to login to
        // aston club
        mView.showLoading("Logging in...");
        // A successful login passes only the token on. It joins the registration path at
        // connectAstonClub, with loading still shown.
        mAstonClubClient.login(viewModel.getEmail(), viewModel.getPassword(),
            new AstonClubClient.ResponseHandler<Authentication>() {
            @Override
            public void onResult(Authentication result) {
                connectAstonClub(result.getToken());
            }

            @Override
            public void onError(AstonClubException e) {
                mView.clearLoading();
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void doCheckIn() {
        // Check-in is handed to the service provider, then the hosting activity is closed.
        mServiceProvider.doAstonClubCheckIn();
        mActivity.finish();
    }

    @Override
    public AstonClubCreditCardViewModel getCreditCardViewModel() {
        // This works because the connect view model is also a credit card view model, so no
        // separate object is built.
        return getViewModel();
    }

    /**
     * This skips verification and completes the flow with the account left unverified.
     */
    @Override
    public void doPinLater() {
        // continue on to menu using
        // an unverified account
        mView.onConnectComplete();
    }

    /**
     * The pin operations are thin delegates to the SMS verify presenter, whose result comes back
     * through pinEntryComplete.
     */
    @Override
    public void submitPinCode(String pin) {
        mSmsVerifyPresenter.submitPinCode(pin);
    }

    @Override
    public void resendPinCode(OnCompleteListener onComplete) {
        mSmsVerifyPresenter.resendPinCode(onComplete);
    }

    @Override
    public void getPinSupport() {
        mSmsVerifyPresenter.getPinSupport();
    }

    /**
     * This forwards to the same setter the constructor uses to register this presenter.
     */
    @Override
    public void setOnCompleteListener(final OnPinEntryCompleteListener onPinEntryCompleteListener) {
        mSmsVerifyPresenter.setOnCompleteListener(onPinEntryCompleteListener);
    }

    /**
     * The flow completes whether success is true or false.
     */
    @Override
    public void pinEntryComplete(boolean success) {
        mView.onConnectComplete();
    }

    //
    // private methods
    //

    private void checkExistingAccount() {
        // The view model is captured as final so the anonymous handler can clear its email.
        final AstonClubConnectViewModel viewModel = getViewModel();
        String email = viewModel.getEmail();
        // The check is skipped when the email is null or empty.
        if(email != null && !email.equals("")) {
            // This queries again with the email and a fixed phone string in place of the user's
            // number. True is reported as an account under this email. False is reported as an
            // account tied to the phone under another email, and the email is cleared.
            mAstonClubClient.doesCustomerExist(email, "0999999999", new AstonClubClient.BooleanResponseHandler() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        mView.showMessage("You already have an Aston Club account with this email address");
                    } else {
                        mView.showMessage("You already have an Aston Club account attached to this phone number with a different email");
                        viewModel.setEmail("");
                    }
                }

                @Override
                public void onError(AstonClubException e) {
                    // Errors are only logged, and the user stays on the sign-in request already
                    // shown.
                    Log.e(TAG, String.valueOf(e.getMessage()), e);
                }
            });
        }
    }

    private void handleRegistrationSuccess(String id, String token) {
        // Only the token is forwarded, and the id is not passed on.
        connectAstonClub(token);
    }

    private void connectInTidyApp() {
        mView.requestUserInfo();
    }

    private void connectInAstonApp() {
        // The indicator is cleared in handleUserConnected's callbacks. On provider failure,
        // onConnectFailed is called with no clearLoading here.
        mView.showLoading("Connecting...");

        // The activity is passed in, and completion re-enters the shared flow at
        // handleUserConnected.
        mUserProvider.addAstonClubService(mActivity, new DataProvider.DataProviderAdapter() {

            @Override
            public void onProviderSuccess() {
                handleUserConnected();
            }

            @Override
            public void onProviderFailure(String err) {
                mView.onConnectFailed(err);
            }
        });
    }

    private void handleUserConnected() {
        // check if aston club account is already verified
        // if not then trigger verify page
        mAstonClubClient.checkIsVerified(new AstonClubClient.BooleanResponseHandler() {
            @Override
            public void onResult(boolean result) {
                // Loading is cleared first on both outcomes, before the next screen or refresh
                // starts.
                mView.clearLoading();

                // Store the users verified state in tidy core
                mUserContext.setAstonClubVerified(result);

                // Verified accounts skip SMS, and unverified ones go to pin entry, which ends
                // through pinEntryComplete or doPinLater.
                if(result) {
                    refreshThenDone();
                } else {
                    mView.showSmsVerify();
                }
            }

            @Override
            public void onError(AstonClubException e) {
                mView.clearLoading();
                mView.showMessage(e.getMessage());
            }
        });
    }

    /**
     * Login and registration share this step. It swaps the Aston Club token for a connected user
     * in UserContext, then checks verification.
     */
    private void connectAstonClub(String token) {
        // connect from core
        mUserContext.connectAstonClub(token,
            new AsyncResultCallback<UserEntity>() {
                @Override
                public void onSuccess(UserEntity result) {
                    handleUserConnected();
                }

                @Override
                public void onFail(Exception exception) {
                    mView.clearLoading();
                    mView.showMessage(exception.getMessage());
                }
            }
        );
    }

    /**
     * Success and failure both end in onConnectComplete, so a failed refresh still finishes the
     * flow after showing the error.
     */
    private void refreshThenDone() {
        // grab final customer state
        // post aston club connection
        mUserContext.refreshAstonDetails(new AsyncResultCallback<UserEntity>() {

            // This helper lives in the anonymous callback and is called only from onFail.
            private void handleFail(Exception e) {
                mView.clearLoading();
                mView.showMessage(e.getMessage());
                mView.onConnectComplete();
            }

            @Override
            public void onSuccess(UserEntity result) {
                mView.clearLoading();
                mView.onConnectComplete();
            }

            @Override
            public void onFail(Exception e) {
                handleFail(e);
            }
        });
    }
}
