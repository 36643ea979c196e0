/*
 * Defines what the connect screen can ask of its presenter: the onboarding steps, login, password
 * reset and the links along the way. It also takes on the PIN entry contract so the screen can
 * forward PIN actions.
 */
package com.dradatix.tidy.presentation.astonclub.connect;

import com.dradatix.tidy.presentation.BasePresenter;
import com.dradatix.tidy.presenter.PinEntryPresenter;

import java.util.Date;

public interface AstonConnectPresenter extends BasePresenter<AstonConnectView, AstonConnectModel, AstonConnectPresenter>, PinEntryPresenter {

    /**
     * Screens of the flow. The view reports the visible one through onStep, and back navigation
     * depends on it.
     */
    enum Step{ INFO, USER_INFO, DONE, PASSWORD_RESET, SMS_VERIFY, ADD_CARD, LOGIN }

    void onDone();

    void doAcceptInfo();

    void doLogin(String email, String password);

    void submitResetPassword(String email);

    void onStep(Step step);

    void submitUserInfo(String email, String mobile, Date dob);

    void doPasswordReset();

    void setShowPayNowButton(boolean show);

    void doCheckIn();

    void goToTermsOfUse();

    void goToPrivacyPolicy();

    void doAcceptSuccess();
}
