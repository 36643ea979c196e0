/*
 * A ThemeButton with the light-grey rounded background and the neutral text color; ThemeButton
 * still wraps the drawable in ButtonColorState and applies text size, padding and font.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonNeutral extends ThemeButton {
    public ThemeButtonNeutral(Context context) {
        super(context);
    }

    public ThemeButtonNeutral(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_rounded_lgrey);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.neutral_button_text);
    }
}
