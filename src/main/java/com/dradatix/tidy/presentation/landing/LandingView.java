/*
 * Declares the screens the landing presenter drives: intro, auth choice, email login, signup and
 * reset forms, and splash. It also declares a loading indicator, an OK dialog with a completion
 * listener, and onComplete for ending the flow.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.presentation.BaseView;

public interface LandingView extends BaseView<LandingPresenter, LandingView> {
    void showIntro();

    void showAuthSelection(final LandingPresenter.AuthType[] authTypes);

    void showEmailLogin();

    void showPasswordReset();

    void showEmailSignup();

    void showOkDialog(final String message, final String title, final OnCompleteListener listener);

    void showLoading();

    void hideLoading();

    void onComplete();

    void showSplash();
}
