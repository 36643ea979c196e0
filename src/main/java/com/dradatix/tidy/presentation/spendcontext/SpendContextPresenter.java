/*
 * Public api the spend-context view calls: click handlers, a connection check and auto check-in,
 * plus ButtonState, the plain holder of texts, visibility flags and preorder URL that the model
 * fills.
 */
package com.dradatix.tidy.presentation.spendcontext;

import com.dradatix.tidy.presentation.BasePresenter;

/**
 * Public api of the presenter
 */
public interface SpendContextPresenter extends BasePresenter<SpendContextView, SpendContextModel, SpendContextPresenter> {
    void handleSpendButtonClick();
    void handlePreorderButtonClick();
    boolean isAstonClubConnected();
    void autoCheckIn();

    class ButtonState {
        public String spendButtonText;
        public String preorderButtonText;
        public boolean isSpendButtonVisible;
        public boolean isPreorderButtonVisible;
        public String preorderButtonUrl;
    }
}
