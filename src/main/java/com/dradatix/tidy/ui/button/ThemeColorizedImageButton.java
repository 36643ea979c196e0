/*
 * A ColorizedImageButton whose tint list is always the theme_icon_colors resource, set after the
 * parent constructor so it replaces any color read from styled attributes.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeColorizedImageButton extends ColorizedImageButton {
   
    public ThemeColorizedImageButton(Context context) {
        super(context);
        setThemeColor(context);
    }

    public ThemeColorizedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);
    }

    public ThemeColorizedImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setThemeColor(context);
    }

    private void setThemeColor(Context context) {
        // Assigned directly rather than through setColorFilter, so the tint appears on the next
        // drawable state change rather than at once.
        color = context.getResources().getColorStateList(R.color.theme_icon_colors);
    }
             
}
