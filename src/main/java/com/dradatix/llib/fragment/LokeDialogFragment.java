/*
 * A frameless DialogFragment with a transparent window that reports its create, start, pause and
 * stop steps to an optional LokeFragment.LokeFragmentListener. The listener must be set with
 * setFragmentListener before the steps it should observe, and each callback is skipped while it is
 * null.
 */
package com.dradatix.llib.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LokeDialogFragment extends DialogFragment
{

	private static final String TAG = LokeDialogFragment.class.getName();

	private LokeFragment.LokeFragmentListener fragmentListener;

	public LokeDialogFragment()
	{
		// No frame is drawn around the content; theme 0 selects the default theme for that style.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// Fully transparent, so the default dialog background is not drawn.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (fragmentListener != null)
			fragmentListener.OnFragmentCreate();

		// Returning null means this method supplies no content view for the dialog.
		return null;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (fragmentListener != null)
			fragmentListener.OnFragmentStart();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if (fragmentListener != null)
			fragmentListener.OnFragmentPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();

		if (fragmentListener != null)
			fragmentListener.OnFragmentStop();
	}

	protected void runOnUiThread(Runnable runnable)
	{
		// Works only while the fragment is attached, since getActivity() returns null otherwise.
		getActivity().runOnUiThread(runnable);
	}

	public void setFragmentListener(LokeFragment.LokeFragmentListener fragmentListener)
	{
		this.fragmentListener = fragmentListener;
	}
}
