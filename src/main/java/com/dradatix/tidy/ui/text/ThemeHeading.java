/*
 * A heading style with the standard text color, heading size and heading font, all applied by
 * ThemeTextView at construction.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeHeading extends ThemeTextView {

    public ThemeHeading(Context context) {
        super(context);
    }

    public ThemeHeading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.heading_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        // The string names the font asset path that the parent's getFont loads.
        return context.getResources().getString(R.string.heading_font);
    }
}
