package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

public class LokeEditText extends EditText {

	private static final String TAG = "LokeEditText";

	public LokeEditText(Context context) {
		super(context);
	}

	public LokeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()){
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LokeEditText);
			String ttf    = arr.getString(R.styleable.LokeEditText_typeface);
			arr.recycle();
			
			if(ttf!=null){        
				setTypeface(LokeFont.getFont(ttf));
			}
		}
	}

	// swallow the enter key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Enter, so the default Enter handling never runs.
		if(keyCode == KeyEvent.KEYCODE_ENTER){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	// drop focus when the back key is released while the keyboard is shown
	@Override
	 public boolean onKeyPreIme(int keyCode, KeyEvent event) {
	 
	    // Returning false still lets the back key close the keyboard after focus is dropped.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) 
	    {
	    	clearFocus();
	    	return false;
	    }
	
	    return super.onKeyPreIme(keyCode, event);
	 }
}
