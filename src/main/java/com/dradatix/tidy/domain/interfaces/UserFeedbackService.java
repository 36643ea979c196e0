/*
 * Declares how domain code asks the user to confirm or acknowledge a message through dialogs, on
 * top of the inherited haptic operations. Answers arrive later through listener callbacks, so the
 * caller's next step belongs inside the callback and not after the call returns.
 */
package com.dradatix.tidy.domain.interfaces;

public interface UserFeedbackService extends HapticFeedbackService {

    interface OnDialogCompleteListener {

        void onPositive();

        void onNegative();

    }

    void showYesNoDialog(String title, String message, OnDialogCompleteListener listener);

    void showYesNoDialog(String message, OnDialogCompleteListener listener);

    void showPositiveNegativeDialog(String title, String message, String positiveText, String negativeText, OnDialogCompleteListener listener);

    void showPositiveNegativeDialog(String message, String positiveText, String negativeText, OnDialogCompleteListener listener);

    void showOkCancelDialog(String title, String message, OnDialogCompleteListener listener);

    void showOkCancelDialog(String message, OnDialogCompleteListener listener);

    void showOkDialog(String title, String message, OnCompleteListener listener);

    void showOkDialog(String message, OnCompleteListener listener);

    /**
     * Takes no listener, so the caller is never told when the alert is dismissed.
     */
    void showAlert(String message);

}
