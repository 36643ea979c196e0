/*
 * Shows or hides the soft keyboard for a view. Showing posts a task on the view that, after 500
 * ms, takes focus and asks the input method to show. Hiding clears focus and dismisses the
 * keyboard for the view's window at once.
 */
package com.dradatix.tidy.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    public static void getFocusAndShowKeyboard(final View view, final Context context) {

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The Runnable runs later on the view's message queue, so this method returns before focus
        // changes or the keyboard appears.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();

                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 500);
    }

    public static void loseFocusAndHideKeyboard(final View view, final Context context) {

        view.clearFocus();

        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
