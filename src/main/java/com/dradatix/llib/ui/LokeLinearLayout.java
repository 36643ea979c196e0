/*
 * LinearLayout that can offer every touch event to an outside listener before its children see it.
 * The catchTouch XML attribute turns this on. With it set and a listener registered,
 * dispatchTouchEvent returns true without normal dispatch when the listener returns true;
 * otherwise it dispatches as usual.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dradatix.llib.R;

public class LokeLinearLayout extends LinearLayout {

	private OnCatchTouchListener listenerCatch;
	/**
	 * False unless the XML attribute sets it; the code-only constructor leaves it false, so that
	 * instance never calls the listener.
	 */
	private boolean catchTouch;
	
	public LokeLinearLayout(Context context) {
		super(context);
	}

	public LokeLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		if(!isInEditMode()){
			TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.LokeLinearLayout);
			catchTouch = arr.getBoolean(R.styleable.LokeLinearLayout_catchTouch, false);
			arr.recycle();
		}
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		if(catchTouch && listenerCatch != null){
				return listenerCatch.OnTouchEvent(event)?true:super.dispatchTouchEvent(event);
		} else {
			return super.dispatchTouchEvent(event);
		}
    }
	
	
	public void setOnCatchTouchListener(OnCatchTouchListener listener){
		this.listenerCatch = listener;
	}
	
	
	public interface OnCatchTouchListener {	
		public boolean OnTouchEvent(MotionEvent event);
	}

}
