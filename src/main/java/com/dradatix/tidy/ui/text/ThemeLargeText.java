/*
 * Large text in the standard color and regular text font, which is the plain counterpart of
 * ThemeLargeBoldText.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeLargeText extends ThemeTextView {

    public ThemeLargeText(Context context) {
        super(context);
    }

    public ThemeLargeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.large_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        // Uses the regular text font rather than the bold one.
        return context.getResources().getString(R.string.text_font);
    }
}
