/*
 * Single-button info popup. Two static helpers fill in the title, message and info icon, then show
 * the dialog. The second helper also installs an OK click listener.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.view.View;

import com.dradatix.tidy.R;

public class MessageDialogFragment extends ConfirmDialogFragment {

	@SuppressWarnings("unused")
	private static final String TAG = MessageDialogFragment.class.getName();
	
	/**
	 * No listener is set here, and afterViews only attaches one when positiveListener is non-null,
	 * so the positive button keeps whatever click handling it already has.
	 */
	public static void showMessageDialog(Activity activity, String title, String message) {
		MessageDialogFragment_ dialog = new MessageDialogFragment_();
		dialog.title = title;
		dialog.message = message;
		dialog.iconResourceId = R.drawable.icon_info;
		showDialog(activity, dialog);
	}
	
	public static void showMessageDialog(Activity activity, String title, String message, View.OnClickListener onOk) {
		MessageDialogFragment_ dialog = new MessageDialogFragment_();
		dialog.title = title;
		dialog.message = message;
		dialog.iconResourceId = R.drawable.icon_info;
		dialog.positiveListener = onOk;
		showDialog(activity, dialog);
	}
	
}
