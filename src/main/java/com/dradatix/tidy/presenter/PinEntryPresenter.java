/*
 * Declares pin-entry actions for SMS verification, along with a lookup interface for finding such
 * a presenter and a callback for reporting that entry ended.
 */
package com.dradatix.tidy.presenter;

import com.dradatix.tidy.domain.interfaces.OnCompleteListener;

public interface PinEntryPresenter {

    void doPinLater();
    void submitPinCode(String pin);
    void resendPinCode(OnCompleteListener onComplete);
    void getPinSupport();
    void setOnCompleteListener(final OnPinEntryCompleteListener onPinEntryCompleteListener);

    /**
     * Lets a component hand out the pin presenter without exposing its concrete type.
     */
    interface Provider {
        PinEntryPresenter getPinEntryPresenter();
    }

    /**
     * The success flag reports the pin entry result, and implementations decide whether to use it.
     */
    interface OnPinEntryCompleteListener {
        void pinEntryComplete(boolean success);
    }
}
