/*
 * ToggleButton that switches its text colour between two values as its checked state changes and
 * forwards each change to a listener set with setOnCheckListener. Both constructors install an
 * internal OnCheckedChangeListener. Calling setOnCheckedChangeListener directly would replace it
 * and stop the colour switch. Both colours default to white, and the XML constructor reads them
 * from attributes.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

public class LokeToggleButton extends ToggleButton {

	private static final String TAG = "LokeToggleButton";

	private int onTextColor;
	private int offTextColor;
	/**
	 * The caller's listener runs before the colour update; while it is null, only the colour
	 * changes.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener;
	
	public LokeToggleButton(Context context) {
		super(context);
		onTextColor		= android.graphics.Color.WHITE;
		offTextColor	= android.graphics.Color.WHITE;
		setup(context);
	}

	public LokeToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context,attrs);
	}
	
	
	//--- setup
	private void setup(Context context){

		setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(checkListener != null){
					checkListener.onCheckedChanged(buttonView, isChecked);
				}
				
				// The colour is applied only when the state changes after setup, so until the
				// first toggle the button keeps its XML text colour.
				if(isChecked)
					setTextColor(onTextColor);
				else
					setTextColor(offTextColor);
					
			}
		});
		
	}
	
	private void setup(Context context, AttributeSet attrs){
	    setup(context);
	    if(!isInEditMode()){
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LokeToggleButton);		
			
			// These can be read after the listener is installed because the listener uses them
			// only when a state change fires.
			onTextColor		= arr.getColor(R.styleable.LokeToggleButton_onTextColor, android.graphics.Color.WHITE);
			offTextColor	= arr.getColor(R.styleable.LokeToggleButton_offTextColor, android.graphics.Color.WHITE);
			
			String ttf    = arr.getString(R.styleable.LokeToggleButton_typeface);
			arr.recycle();
			
			if(ttf!=null)        
				setTypeface(LokeFont.getFont(ttf));     
		}
	}

	
	public void setOnCheckListener(CompoundButton.OnCheckedChangeListener checkListener){
		this.checkListener = checkListener;
	}
	
}
