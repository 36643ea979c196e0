/*
 * Drives the club connect flow screen by screen. It starts with an intro, then a user details
 * form. An existing customer goes to a sign-in form; otherwise a payment method is requested and
 * the user is registered. Refresh, verification and a success screen follow. Details gathered
 * along the way are kept in fields and reused, so doAcceptInfo must have loaded the profile before
 * submitRegister sends names, gender and photo. Long-running steps show a loading message and
 * clear it in their callbacks. Failures are reported as alerts, except a failed profile load,
 * which goes to onConnectFailed. PIN entry is handed to a separately created verify presenter.
 */
package com.dradatix.tidy.presentation.astonclub.connect;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;

import com.dradatix.aston.client.models.NewPaymentMethod;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.exceptions.ValidationException;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;
import com.dradatix.tidy.presenter.PinEntryPresenter;

import dagger.Lazy;

import java.util.Calendar;
import java.util.Date;

public class AstonConnectPresenterImpl extends BasePresenterImpl<AstonConnectView, AstonConnectModel, AstonConnectPresenter>
        implements AstonConnectPresenter, PinEntryPresenter.OnPinEntryCompleteListener{

    private static final String TAG = AstonConnectPresenterImpl.class.getSimpleName();
    private final Context mContext;

    /**
     * Provider for the verify presenter. getAstonVerifyPresenter creates it on first use and keeps
     * that instance, so every PIN call and the attached view share one instance.
     */
    private final Lazy<AstonVerifyPresenter> mAstonVerifyPresenterLazy;
    private AstonVerifyPresenter mAstonVerifyPresenter;

    /**
     * Starts at INFO and changes only through onStep, so back handling follows whatever the view
     * last reported.
     */
    private Step mCurrentStep;

    /**
     * Profile values copied from the current user in doAcceptInfo and sent on registration.
     */
    private String mFirstName;
    private String mLastName;
    private String mGender;
    private String mPhoto;

    /**
     * Values from the user details form. mEmail also prefills the sign-in and reset forms.
     */
    private String mEmail;
    private String mMobile;
    private Date mDob;

    /**
     * Guards onStart so the intro is shown only the first time, not each time the screen restarts.
     */
    private boolean mIsStarted;

    private final AstonAddCardModel mAddCardModel;
    /**
     * Set only in onActivityResult from a non-null nonce, just before submitRegister reads it.
     */
    private NewPaymentMethod mCard;

    private final UserFeedbackService mUserFeedbackService;
    /**
     * Age bounds, in whole calendar years, used by validateUserInfo.
     */
    private static final int MAX_AGE = 120;
    private static final int MIN_AGE = 1;
    private boolean mShowPayNowButton;
    private AstonVerifyView mPinEntryView;

    public AstonConnectPresenterImpl(
            AstonConnectModel astonConnectModel,
            AstonAddCardModel addCardModel,
            Context context,
            UserFeedbackService userFeedbackService,
            Lazy<AstonVerifyPresenter> astonVerifyPresenterLazy){

        super(astonConnectModel);
        mAddCardModel = addCardModel;
        mContext = context;
        mAstonVerifyPresenterLazy = astonVerifyPresenterLazy;
        mCurrentStep = Step.INFO;
        mUserFeedbackService = userFeedbackService;
    }

    private AstonVerifyPresenter getAstonVerifyPresenter() {
        if (mAstonVerifyPresenter == null)
            mAstonVerifyPresenter = mAstonVerifyPresenterLazy.get();

        return mAstonVerifyPresenter;
    }

    @Override
    public boolean onBackPressed() {

        boolean exit;

        // Returning false means the press was consumed by moving back one screen. User details
        // goes to the intro, sign-in and add-card go to user details, and reset goes to sign-in.
        // Any other step falls back to the base behaviour.
        switch (mCurrentStep){

            case USER_INFO:
                getView().showInfo(AstonConnectView.Direction.BACK);
                exit = false;
                break;
            case LOGIN:
            case ADD_CARD:
                getView().showUserInfo(mFirstName, mEmail, mMobile, AstonConnectView.Direction.BACK);
                exit = false;
                break;
            case PASSWORD_RESET:
                getView().showSignInForm(mEmail, AstonConnectView.Direction.BACK);
                exit = false;
                break;
            default:
                exit = super.onBackPressed();
        }

        return exit;
    }

    @Override
    public void onStep(Step step) {
        mCurrentStep = step;
    }

    @Override
    public void onStart() {

        super.onStart();
        if(!mIsStarted)
            getView().showInfo(AstonConnectView.Direction.FORWARD);

        mIsStarted = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored here.
        if (mAddCardModel.isVzeroResult(requestCode)) {
            String nonce = mAddCardModel.getNonceFromResult(resultCode, data);

            // A null nonce means no payment method was added, which stops registration with an
            // alert.
            if (nonce == null) {
                handleFail(new Exception("Sorry, you must add a payment method to continue"));
            } else {
                mCard = new NewPaymentMethod(nonce);
                submitRegister();
            }
        }
    }

    @Override
    public void doAcceptInfo() {

        getModel().getUser(new AsyncResultCallback<UserEntity>() {

            @Override
            public void onSuccess(UserEntity result) {

                mFirstName = result.getFirstName();
                mLastName = result.getLastName();
                mGender = result.getGender();
                mEmail = result.getEmail();
                mMobile = result.getMobile();
                mPhoto = result.getPhotoUrl();


                // Lowercased once here, so registration sends it in that form.
                if(mGender != null)
                    mGender = mGender.toLowerCase();

                getView().showUserInfo(mFirstName, mEmail, mMobile, AstonConnectView.Direction.FORWARD);

            }

            @Override
            public void onFail(Exception ex) {

                getView().onConnectFailed(ex.getMessage());

            }
        });
    }

    @Override
    public void doAcceptSuccess() {

        getView().onCompletedSuccess();
    }

    @Override
    public void submitUserInfo(String email, String mobile, Date dob) {

        // Stored before validating, so the fields hold what was typed even when validation fails.
        mEmail = email;
        mMobile = mobile;
        mDob = dob;

        try {

            validateUserInfo();
            // Loading is shown only after validation passes, so a validation alert never leaves a
            // loading message behind.
            getView().showLoading("Checking...");

            getModel().astonUserExists(mEmail, mMobile, new AsyncResultCallback<AstonConnectModel.UserExistence>() {


                @Override
                public void onSuccess(AstonConnectModel.UserExistence result) {

                    getView().clearLoading();

                    if(result.exists){

                        // An email match keeps the typed email for the sign-in form. A phone-only
                        // match blanks it, so the form opens empty.
                        if(result.withSameEmail) {
                            mUserFeedbackService.showAlert(mContext.getString(R.string.message_already_have_account_email));
                        } else {
                            mUserFeedbackService.showAlert(mContext.getString(R.string.message_already_have_account_phone));
                            mEmail = "";
                        }

                        getView().showSignInForm(mEmail, AstonConnectView.Direction.FORWARD);

                    } else {

                        // The success callback is empty; registration continues only when
                        // onActivityResult later receives a nonce. Only a failure to start the
                        // request is handled here.
                        mAddCardModel.requestBraintreeNonce(false, new AsyncCallback() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail(Exception ex) {
                                handleFail(ex);
                            }
                        });
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    handleFail(ex);
                }
            });

        } catch (ValidationException ve){
            mUserFeedbackService.showAlert(ve.getMessage());
        }
    }

    @Override
    public void submitResetPassword(String email) {

        getView().showLoading("Resetting...");

        getModel().doPasswordReset(email, new AsyncCallback() {

            @Override
            public void onSuccess() {
                getView().clearLoading();
                mUserFeedbackService.showAlert("Please check your mailbox for a 'reset' link");
                // Returns to the sign-in form with the stored email, not the one the reset was
                // sent to.
                getView().showSignInForm(mEmail, AstonConnectView.Direction.BACK);
            }

            @Override
            public void onFail(Exception ex) {
                getView().clearLoading();
                mUserFeedbackService.showAlert(ex.getMessage());

            }
        });
    }

    @Override
    public void setShowPayNowButton(boolean showPayNowButton) {
        mShowPayNowButton = showPayNowButton;
    }

    @Override
    public void onDone() {
        getView().onCompletedSuccess();
    }

    @Override
    public void goToTermsOfUse() {
        getView().showTermsOfUse();
    }

    @Override
    public void goToPrivacyPolicy() {
        getView().showPrivacyPolicy();
    }


    @Override
    public void doPasswordReset() {

        getView().showResetPasswordForm(mEmail, AstonConnectView.Direction.FORWARD);
    }

    @Override
    public void doLogin(String email, String password) {

        // Rejects missing or empty input before any network call.
        if(email == null || password == null || email.length() == 0 || password.length() == 0){
            mUserFeedbackService.showAlert("Please enter both email and password fields");
            return;
        }

        getView().showLoading("Logging in...");

        getModel().doLogin(email, password, new AsyncResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {

                getView().clearLoading();
                // Loading is cleared, then at once replaced by the refresh message.
                refreshThenVerify();

            }

            @Override
            public void onFail(Exception ex) {

                getView().clearLoading();
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void doCheckIn() {

        // The view is completed straight after navigating; nothing waits on the payment screen.
        getModel().doCheckIn();

        getView().onCompletedSuccess();
    }

    private void verifyThenDone(){

        getView().showLoading("Verifying...");

        getModel().isAccountVerified(new AsyncResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {

                getView().clearLoading();

                // A verified account goes straight to success. Otherwise the SMS screen is shown
                // and the verify presenter is attached to it with this presenter as its listener,
                // so pinEntryComplete brings the flow to success.
                if(result)
                    onVerifyDone();
                else {
                    mPinEntryView = getView().showSmsVerify(AstonConnectView.Direction.FORWARD);
                    getAstonVerifyPresenter().setOnCompleteListener(AstonConnectPresenterImpl.this);
                    getAstonVerifyPresenter().attachView(mPinEntryView);
                }
            }

            @Override
            public void onFail(Exception ex) {

                // A failed check does not stop the flow: after the alert, the success screen is
                // still shown.
                mUserFeedbackService.showAlert(ex.getMessage());
                onVerifyDone();
            }

            private void onVerifyDone() {

                getView().clearLoading();
                getView().showSuccess(mShowPayNowButton, AstonConnectView.Direction.FORWARD);
            }
        });
    }

    private void refreshThenVerify() {

        getView().showLoading("Refreshing...");

        getModel().refreshAstonDetails(new AsyncCallback(){

            @Override
            public void onSuccess() {
                verifyThenDone();
            }

            @Override
            public void onFail(Exception ex) {

                // A failed refresh only alerts; verification still runs, with the same follow-up
                // as on success.
                mUserFeedbackService.showAlert(ex.getMessage());
                verifyThenDone();
            }
        });
    }

    private boolean isAllUserInfoFieldsSet(){

        // Empty strings count as unset, the same as null.
        return mEmail != null && mEmail.length() > 0 && mMobile != null && mMobile.length() > 0 && mDob != null;
    }

    public void validateUserInfo() throws ValidationException {
        if (! isAllUserInfoFieldsSet() )
            throw new ValidationException("Please make sure all fields have been set");

        // Only the year fields are compared, so months and days are ignored. A birth year equal to
        // the current year gives 0 and fails MIN_AGE; one 120 years back passes, and 121 fails.
        final Calendar cal = Calendar.getInstance();
        final int thisYear = cal.get(Calendar.YEAR);
        cal.setTime(mDob);
        final int year = cal.get(Calendar.YEAR);

        if (thisYear - year < MIN_AGE || thisYear - year > MAX_AGE)
            throw new ValidationException("Invalid date - " + Format.date(mDob));

        // Format check through the Android phone number utility.
        if (! PhoneNumberUtils.isGlobalPhoneNumber(mMobile))
            throw new ValidationException("Invalid phone number " + mMobile);
    }

    @Override
    public void doPinLater() {
        // The PIN methods below forward to the verify presenter, creating it on first use.
        getAstonVerifyPresenter().doPinLater();
    }

    @Override
    public void submitPinCode(String code) {
        getAstonVerifyPresenter().submitPinCode(code);
    }

    @Override
    public void resendPinCode(OnCompleteListener listener) {
        getAstonVerifyPresenter().resendPinCode(listener);
    }

    @Override
    public void getPinSupport() {
        getAstonVerifyPresenter().getPinSupport();
    }

    @Override
    public void setOnCompleteListener(PinEntryPresenter.OnPinEntryCompleteListener listener) {

    }

    @Override
    public void pinEntryComplete(boolean success) {
        getView().showSuccess(mShowPayNowButton, AstonConnectView.Direction.FORWARD);
    }


    private void submitRegister(){

        // Combines profile values from doAcceptInfo with the form values and the card nonce. mCard
        // must already be set, which holds because only onActivityResult calls this, right after
        // creating it.
        RegistrationDetails rego = new RegistrationDetails();
        rego.setDob(mDob);
        rego.setEmail(mEmail);
        rego.setFirstName(mFirstName);
        rego.setLastName(mLastName);
        rego.setMobile(mMobile);
        rego.setGender(mGender);
        rego.setPhoto(mPhoto);
        rego.setNonce(mCard.nonce);

        getView().showLoading("Registering...");

        getModel().doRegister(rego, new AsyncResultCallback<UserEntity>() {

            @Override
            public void onSuccess(UserEntity result) {
                // Loading is not cleared here; refreshThenVerify replaces the message and
                // verifyThenDone clears it.
                refreshThenVerify();
            }

            @Override
            public void onFail(Exception ex) {

                String msg = ex.getMessage();

                getView().clearLoading();
                mUserFeedbackService.showAlert(msg);
            }
        });
    }

    private void handleFail(Exception ex) {
        getView().clearLoading();
        String msg = ex.getMessage();
        // Some exceptions carry no message, so toString supplies text for the alert.
        if (msg == null)
            msg = ex.toString();

        mUserFeedbackService.showAlert(msg);
    }
}
