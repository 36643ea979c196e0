/*
 * Lists the screens and indicators the connect presenter can show, from the intro through user
 * details, sign-in, reset, SMS verification and success, plus loading and completion.
 */
package com.dradatix.tidy.presentation.astonclub.connect;

import com.dradatix.tidy.presentation.BaseView;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;

public interface AstonConnectView extends BaseView<AstonConnectPresenter, AstonConnectView> {

    /**
     * Tells the view which way a screen change goes; back navigation passes BACK.
     */
    enum Direction{ FORWARD, BACK }

    void showInfo(Direction direction);

    void showUserInfo(String firstName, String email, String mobile, Direction direction);

    void showLoading(String loading);

    void showSignInForm(String email, Direction direction);

    void showResetPasswordForm(String email, Direction direction);

    void showSuccess(boolean showPayNowButton, Direction direction);

    void clearLoading();

    void onCompletedSuccess();

    void onConnectFailed(String message);

    void showTermsOfUse();

    void showPrivacyPolicy();

    /**
     * Returns the PIN entry view it shows, so the presenter can attach the verify presenter to it.
     */
    AstonVerifyView showSmsVerify(Direction direction);
}
