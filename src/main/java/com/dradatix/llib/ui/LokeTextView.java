/*
 * TextView that, when inflated from XML at runtime, applies the font LokeFont loads for its
 * typeface attribute. The layout editor, a missing attribute and the code-only constructor all
 * keep the default typeface.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

public class LokeTextView extends TextView {

	private static final String TAG = "LokeTextView";

	public LokeTextView(Context context) {
		super(context);
	}

	public LokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()){
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LokeTextView);
			String ttf    = arr.getString(R.styleable.LokeTextView_typeface);
			arr.recycle();
			
			if(ttf!=null)        
				setTypeface(LokeFont.getFont(ttf));  
		}
	}

}
