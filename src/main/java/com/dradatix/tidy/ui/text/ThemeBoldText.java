/*
 * A theme text view with the standard text color, regular size and bold font. ThemeTextView
 * applies all three when the view is constructed.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeBoldText extends ThemeTextView {

    public ThemeBoldText(Context context) {
        super(context);
    }

    public ThemeBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.regular_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        // The string names an asset path that the parent loads with Typeface.createFromAsset. If
        // loading fails, the error is logged and the default typeface stays.
        return context.getResources().getString(R.string.bold_font);
    }
}
