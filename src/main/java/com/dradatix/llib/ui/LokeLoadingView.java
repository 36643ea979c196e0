/*
 * Overlay that inflates the ui_view_loading layout into itself and consumes every touch it
 * receives, so touches on it do not pass through to views beneath it.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dradatix.llib.R;

public class LokeLoadingView extends LinearLayout {

	private static final String TAG = "AstonLoadingView";

	
	public LokeLoadingView(Context context) {
		super(context);
		setup(context);
	}

	public LokeLoadingView(Context context, AttributeSet attribs) {
		super(context, attribs);
		setup(context);
	}
	
	

	private void setup(Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_view_loading, this, true);
	}
	
	 @Override
     public boolean onTouchEvent(MotionEvent event) {
		 
		 // Returning true claims the gesture from its first down event, so taps on the overlay do
		 // not fall through.
		 return true;
			
     }

}
