/*
 * A themed edit text with the standard text color, large size and bold font. The ThemeEditText
 * constructors apply these as soon as the view is created.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeLargeBoldEditText extends ThemeEditText {

    public ThemeLargeBoldEditText(Context context) {
        super(context);
    }

    public ThemeLargeBoldEditText(Context context, AttributeSet attrs) {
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
        // The string is the asset path that ThemeEditText.getFont passes to
        // Typeface.createFromAsset.
        return context.getResources().getString(R.string.bold_font);
    }
}
