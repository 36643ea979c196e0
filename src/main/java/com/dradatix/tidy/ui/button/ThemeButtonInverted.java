/*
 * Swaps the primary button colors: the contrast background drawable, with the primary button
 * background color used as the text color; the rest of the theme comes from ThemeButton.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonInverted extends ThemeButton {

    /**
     * Shadows the private TAG of ThemeButton and is still null while the ThemeButton constructor
     * calls the overrides below.
     */
    private String TAG = getClass().getSimpleName();

    public ThemeButtonInverted(Context context) {
        super(context);
    }

    public ThemeButtonInverted(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary_contrast);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_button_background);
    }
}
