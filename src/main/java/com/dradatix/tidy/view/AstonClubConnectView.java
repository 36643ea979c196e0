/*
 * Callbacks from the connect flow back to its screen: the outcome, loading state, messages, and
 * requests to move to sign-in, password reset, user info, card entry or SMS verification.
 */
package com.dradatix.tidy.view;

public interface AstonClubConnectView {
    void onConnectComplete();

    void onConnectFailed(String message);

    void goBack();

    void showLoading(String title);

    void clearLoading();

    void requestResetPassword();

    void requestSignIn();

    void requestUserInfo();

    void requestAddCreditCard();

    void showMessage(String message);

    void showSmsVerify();
}
