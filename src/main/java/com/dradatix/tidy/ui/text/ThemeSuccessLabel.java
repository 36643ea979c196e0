/*
 * Success-colored large bold text that shows every string set on it in upper case.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class ThemeSuccessLabel extends ThemeLargeBoldText {

    public ThemeSuccessLabel(Context context) {
        super(context);
    }

    public ThemeSuccessLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.success);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The text must be non-null. toUpperCase uses the default locale, and toString drops any
        // spans.
        super.setText(text.toString().toUpperCase(), type);
    }
}
