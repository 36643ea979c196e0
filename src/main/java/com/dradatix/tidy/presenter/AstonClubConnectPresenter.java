/*
 * Declares the Aston Club connect flow: user info, registration, login, password reset and
 * check-in. It also inherits credit card and pin-entry operations.
 */
package com.dradatix.tidy.presenter;

import com.dradatix.tidy.view.AstonClubConnectView;
import com.dradatix.tidy.viewmodel.AstonClubConnectViewModel;

public interface AstonClubConnectPresenter
        extends AstonClubCreditCardPresenter, PinEntryPresenter {

    AstonClubConnectViewModel getViewModel();

    void attachView(AstonClubConnectView v);

    void start();

    void submitUserInfo();

    void submitRegister();

    void doPasswordReset();

    void submitResetPassword();

    void doLogin();

    void doCheckIn();
}
