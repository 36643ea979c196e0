/*
 * Large bold text in the parent's default color. ThemeSuccessLabel extends it with its own color.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeLargeBoldText extends ThemeTextView {

    public ThemeLargeBoldText(Context context) {
        super(context);
    }

    public ThemeLargeBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        // Uses the shared default, so a change to getDefaultTextColor affects this view as well.
        return getDefaultTextColor(context);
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
