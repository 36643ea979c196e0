/*
 * ThemeSmallText in the neutral contrast color, keeping its size and font.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSmallTextNeutralContrast extends ThemeSmallText {

    public ThemeSmallTextNeutralContrast(Context context) {
        super(context);
    }

    public ThemeSmallTextNeutralContrast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        // Overrides only the color, so the size and font still come from ThemeSmallText.
        return context.getResources().getColor(R.color.neutral_contrast);
    }
}
