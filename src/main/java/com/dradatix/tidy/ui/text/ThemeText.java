/*
 * Body text with the default color, regular size and regular text font.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeText extends ThemeTextView {

    public ThemeText(Context context) {
        super(context);
    }

    public ThemeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        // Defers to the parent's shared default color.
        return getDefaultTextColor(context);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.regular_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.text_font);
    }
}
