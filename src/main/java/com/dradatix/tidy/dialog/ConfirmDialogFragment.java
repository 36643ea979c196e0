/*
 * Base for single-button popups: it runs the shared view setup first, then hides the negative
 * button.
 */
package com.dradatix.tidy.dialog;

import android.view.View;

public abstract class ConfirmDialogFragment extends TidyPopupDialogFragment {

	@SuppressWarnings("unused")
	private static final String TAG = ConfirmDialogFragment.class.getName();

	@Override
	public void afterViews() {
		super.afterViews();
		buttonNegative.setVisibility(View.GONE);
	}
	
}
