/*
 * A link-style text view whose only change is the primary color, set in both constructors.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.llib.ui.LokeTextView;
import com.dradatix.tidy.R;

public class ThemeTextLink extends LokeTextView {

    public ThemeTextLink(Context context) {
        super(context);
        setTheme(context);
    }

    public ThemeTextLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTheme(context);
    }

    private void setTheme(Context context) {
        // Unlike the ThemeTextView family, this sets only the color, not the size or font.
        int color = context.getResources().getColor(R.color.primary);
        setTextColor(color);
    }
}
