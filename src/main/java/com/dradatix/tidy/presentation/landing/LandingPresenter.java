/*
 * Declares the actions the landing view forwards to its presenter. These are finishing the intro,
 * choosing an auth type for login or registration, submitting the email signup, login and reset
 * forms, and opening the password reset screen.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.presentation.BasePresenter;

public interface LandingPresenter extends BasePresenter<LandingView, LandingModel, LandingPresenter> {
    enum AuthType {
        EMAIL,
        FACEBOOK,
        ASTON
    }

    void completeIntro();

    void authUsing(AuthType authType);

    void registerUsing(AuthType authType);

    void submitEmailRegister(String email,
                             String password,
                             String confirmPassword,
                             String firstName,
                             String lastName,
                             String gender);

    void submitLogin(String email, String password);

    void submitReset(String email);

    void doResetPassword();

}
