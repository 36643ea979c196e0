/*
 * Single-button error popup. instance reads the error title string from the current application's
 * resources, then sets the error icon and the message. showErrorDialog shows that dialog on an
 * activity. afterViews tints the title with COLOR_TITLE, and shouldTrack returns true.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.app.DialogFragment;

import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.R;
import com.dradatix.tidy.app.TidyApplication;

public class ErrorDialogFragment extends ConfirmDialogFragment {

	@SuppressWarnings("unused")
	private static final String TAG = ErrorDialogFragment.class.getName();
	
	int COLOR_TITLE;
	
	public static void showErrorDialog(Activity activity, String message) {
		DialogFragment dialog = ErrorDialogFragment.instance(message);
		showDialog(activity, dialog);
	}
	
	public static DialogFragment instance(String message) {
		// Resources come from the application rather than an activity, so instance needs no
		// context argument.
		LokeApplication app = TidyApplication.currentApplication();
		ErrorDialogFragment_ dialog = new ErrorDialogFragment_();
		dialog.title = app.getResources().getString(R.string.error_title);
		dialog.message = message;
		dialog.iconResourceId = R.drawable.icon_error;
		return dialog;
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		labelTitle.setTextColor(COLOR_TITLE);
	}

	@Override
	public boolean shouldTrack() {
		return true;
	}
	
}
