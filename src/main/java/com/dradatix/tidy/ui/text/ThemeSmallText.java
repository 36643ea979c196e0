/*
 * Small text in the standard color and regular text font. ThemeSmallTextNeutralContrast extends it
 * and changes only the color.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSmallText extends ThemeTextView {

    public ThemeSmallText(Context context) {
        super(context);
    }

    public ThemeSmallText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    @Override
    protected float getTextSize(Context context) {
        // A pixel dimension, which the parent applies as px.
        return context.getResources().getDimension(R.dimen.small_text_size);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.text_font);
    }
}
