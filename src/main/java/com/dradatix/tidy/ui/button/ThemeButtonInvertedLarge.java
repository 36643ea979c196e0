/*
 * The inverted button with only its text size changed to the large dimension, given in pixels as
 * ThemeButton expects.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonInvertedLarge extends ThemeButtonInverted {

    public ThemeButtonInvertedLarge(Context context) {
        super(context);
    }

    public ThemeButtonInvertedLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.button_text_size_large);
    }
}
