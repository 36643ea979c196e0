/*
 * Two-button popup. The static helper fills in the title, message, info icon and both click
 * listeners on a DecisionDialogFragment_ instance, then shows it through the shared showDialog.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.view.View;

import com.dradatix.tidy.R;

public class DecisionDialogFragment extends TidyPopupDialogFragment {
	
	public static void showDecisionDialog(Activity activity, String title, String message, View.OnClickListener onPositive, View.OnClickListener onNegative) {
		DecisionDialogFragment_ dialog = new DecisionDialogFragment_();
		dialog.title = title;
		dialog.message = message;
		dialog.iconResourceId = R.drawable.icon_info;
		dialog.positiveListener = onPositive;
		dialog.negativeListener = onNegative;
		showDialog(activity, dialog);
	}
	
}
