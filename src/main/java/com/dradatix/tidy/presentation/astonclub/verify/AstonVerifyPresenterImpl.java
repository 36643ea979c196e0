/*
 * Drives the verification PIN screen by forwarding user actions from the PIN entry contract to the
 * model. Results come back as completion notices, view updates or user feedback. The single
 * completion listener is told whether verification ended with a positive result, and deferring
 * counts as false. Failures reach the user through UserFeedbackService, either as a dialog with a
 * negative vibration or as a lighter alert.
 */
package com.dradatix.tidy.presentation.astonclub.verify;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.dradatix.tidy.presenter.PinEntryPresenter;

public class AstonVerifyPresenterImpl extends BasePresenterImpl<AstonVerifyView, AstonVerifyModel, AstonVerifyPresenter>
        implements AstonVerifyPresenter {
    /**
     * Set by setOnCompleteListener and may stay null, in which case notifyComplete does nothing
     * and the completion is dropped.
     */
    private PinEntryPresenter.OnPinEntryCompleteListener mOnCompleteListener;
    private final UserFeedbackService mUserFeedback;

    public AstonVerifyPresenterImpl(final AstonVerifyModel model, UserFeedbackService userFeedback) {
        super(model);
        mUserFeedback = userFeedback;
    }

    @Override
    public void doPinLater() {
        // Postponing is reported the same way as an unsuccessful verification: completion with
        // false.
        notifyComplete(false);
    }

    @Override
    public void submitPinCode(String code) {
        getModel().submitVerificationCode(code, new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Both true and false reach the completion listener.
                notifyComplete(result);
            }

            @Override
            public void onFail(Exception ex) {
                // A submission error keeps the user on the screen with a dialog and vibration, and
                // the completion listener is not called.
                showErrorAlertDialog(ex.getMessage());
            }
        });
    }

    @Override
    public void resendPinCode(OnCompleteListener listener) {
        getModel().requestNewVerificationCode(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The response may arrive after the view has gone. The mobile text is updated, and
                // the caller's listener completed, only while a view is attached.
                if (getView() != null) {
                    getView().updatePinSentToMobile(result);
                    listener.complete();
                }
            }

            @Override
            public void onFail(Exception ex) {
                // A resend failure uses the lighter alert but still completes the caller's
                // listener.
                showAlert(ex.getMessage());
                listener.complete();
            }
        });
    }

    @Override
    public void getPinSupport() {
        getModel().openSupport();
    }

    @Override
    public void setOnCompleteListener(PinEntryPresenter.OnPinEntryCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    private void notifyComplete(boolean result) {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.pinEntryComplete(result);
        }
    }

    private void showAlert(String message) {
        mUserFeedback.showAlert(message);
    }

    private void showErrorAlertDialog(String message) {
        // Null is passed as the dialog's second argument, and the vibration follows the dialog.
        mUserFeedback.showOkDialog(message, null);
        mUserFeedback.vibrateNegative();
    }
}
