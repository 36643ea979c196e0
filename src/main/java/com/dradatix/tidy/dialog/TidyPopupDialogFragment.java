/*
 * Base for the app's popup dialogs. Static helpers set the protected content fields (icon, title,
 * message and listeners) before showing, and afterViews copies them into the view fields once
 * those exist. showDialog does nothing when the activity is null, so a helper called after its
 * activity is gone is dropped quietly. onPositive and onNegative both end in a dismiss.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.fragment.TidyDialogFragment;

@SuppressWarnings("unused")
public abstract class TidyPopupDialogFragment extends TidyDialogFragment {

	private static final String TAG = TidyPopupDialogFragment.class.getName();
	
	public static void showDialog(Activity activity, DialogFragment dialog) {
		if (activity != null) {
			FragmentManager fm = activity.getFragmentManager();
			dialog.show(fm,dialog.getTag());
		}
	}

	protected ImageView imageIcon;
	
	protected TextView labelTitle;
	
	protected TextView labelMessage;
	
	protected Button buttonPositive;
	
	protected Button buttonNegative;
	
	protected int iconResourceId;
	
	protected String title;
	
	protected String message;
	
	protected View.OnClickListener positiveListener;
	
	protected View.OnClickListener negativeListener;
	
	protected void afterViews() {
		imageIcon.setImageResource(iconResourceId);
		labelTitle.setText(title);
		labelMessage.setText(message);
		
		// A null positive listener leaves the button's existing click handling untouched, unlike
		// the negative branch below.
		if (positiveListener != null) {
			buttonPositive.setOnClickListener(positiveListener);
		} 
		
		// Guards against a layout without a negative button. A null negativeListener is still
		// passed through, which clears any handler.
		if (buttonNegative != null) {
			buttonNegative.setOnClickListener(negativeListener);
		}
	}
	
	private void onButton() {
		getDialog().dismiss();
	}
	
	protected void onPositive() {
		onButton();
	}
	protected void onNegative() {
		onButton();
	}
	
}
