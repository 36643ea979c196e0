/*
 * Large bold text in the secondary color. It matches ThemeLargeBoldText except for the color, and
 * a textColor attribute in the layout still overrides it.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeLargeBoldSecondaryText extends ThemeTextView {

    public ThemeLargeBoldSecondaryText(Context context) {
        super(context);
    }

    public ThemeLargeBoldSecondaryText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        // The secondary color resource here replaces the parent's default text color.
        return context.getResources().getColor(R.color.secondary);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.large_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.bold_font);
    }
}
