/*
 * Gives the domain layer one place for user feedback. Vibration calls go straight to the injected
 * HapticFeedbackService, short notices become long toasts, and questions become AlertDialogs built
 * on the stored Context. The dialog overloads all lead into two builders: showOkDialog with a
 * title, and the five-argument showPositiveNegativeDialog. In both, a null title means the dialog
 * shows no title text. Because dialogs are shown through this Context, it has to be one that can
 * host windows, such as an Activity.
 */
package com.dradatix.tidy.infrastructure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

public class UserFeedbackServiceImpl implements UserFeedbackService {
    private final Context mContext;
    private final HapticFeedbackService mHapticFeedback;

    public UserFeedbackServiceImpl(Context context, HapticFeedbackService hapticFeedback) {
        mContext = context;
        mHapticFeedback = hapticFeedback;
    }

    @Override
    public void vibratePositive() {
        mHapticFeedback.vibratePositive();
    }

    @Override
    public void vibrateNegative() {
        mHapticFeedback.vibrateNegative();
    }

    @Override
    public void vibrateAlert() {
        mHapticFeedback.vibrateAlert();
    }

    @Override
    public void showOkDialog(String message, String title, final OnCompleteListener listener) {
        // The listener is optional. It runs only when OK is tapped; backing out of the dialog
        // cancels it without reaching this click handler.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (listener != null) {
                    listener.complete();
                }

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setPositiveButton("OK", dialogClickListener);
        // A null title leaves the builder's title unset rather than setting empty text, and the
        // two-argument overload relies on this.
        if (title != null)
            builder.setTitle(title);
        builder.show();


    }

    @Override
    public void showOkDialog(String message, OnCompleteListener listener) {
        showOkDialog(message, null, listener);
    }


    @Override
    public void showYesNoDialog(String message, String title, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, title, "Yes", "No", listener);
    }


    @Override
    public void showYesNoDialog(String message, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, null, "Yes", "No", listener);
    }

    @Override
    public void showOkCancelDialog(String message, String title, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, title, "OK", "Cancel", listener);
    }


    @Override
    public void showOkCancelDialog(String message, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, null, "OK", "Cancel", listener);
    }

    @Override
    public void showPositiveNegativeDialog(String message, String positive, String negative, OnDialogCompleteListener listener) {
        // This is the five-argument form with no title, and the button labels are the caller's.
        showPositiveNegativeDialog(message, null, positive, negative, listener);
    }

    @Override
    public void showPositiveNegativeDialog(String message, String title, String positive, String negative, final OnDialogCompleteListener listener) {
        // One handler serves both buttons. The which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE,
        // picks the callback, and any other value is ignored.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onPositive();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        listener.onNegative();
                        break;
                }

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setPositiveButton(positive, dialogClickListener)
                .setNegativeButton(negative, dialogClickListener);
        if (title != null)
            builder.setTitle(title);

        builder.show();


    }

    /**
     * It is shown as a long toast, so it takes no listener and does not block the user.
     */
    @Override
    public void showAlert(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

    }

}
